/*
 * Streams a JDBC result set as an EmbeddedData element holding a date, a Variables list describing
 * each column, and then one row per record written through a row writer. write builds the
 * XmlWriter first and then the row writer, which depends on both it and the mode, so setMode must
 * be called before write to take effect. Metadata is read before rows because writeData relies on
 * the stored ResultSetMetaData. Date, time and timestamp columns are turned into SAS numbers and
 * declared Numeric to match.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.strategies.sas.report.xml.EmbeddedDataColumn;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.text.SASDateTimeFormat;

import java.io.IOException;
import java.io.Writer;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

/**
 * Streams a relational ResultSet as embedded data.
 */
public class RelationalResultSetStreamer extends AbstractResultSetStreamer {
        private ResultSetMetaData _resultSetMetaData = null;
        private XmlWriter _xmlWriter;
        private RowWriter _rowWriter; 
        
        public static final int XML_MODE = 1;
        public static final int CSV_MODE = 2;
        
        private int _mode = CSV_MODE;
        
        /**
         * Values other than XML_MODE and CSV_MODE are ignored, so the current mode, which is CSV
         * unless set, stays in force.
         */
        public void setMode(int mode) {
                if (mode == XML_MODE || mode == CSV_MODE) {
                        _mode = mode;
                }
        }
        
        /**
         * Each record becomes a String array indexed from zero, while JDBC columns start at one,
         * hence index - 1; each written row adds one to the inherited values count.
         */
        private void writeData(ResultSet resultSet) throws IOException, SQLException {
                _rowWriter.writeStart();
                int columnCount = _resultSetMetaData.getColumnCount();
                while (resultSet.next()) {
                        String[] rowValues = new String[columnCount];
                        for (int index = 1; index <= columnCount; index++) {
							int type = _resultSetMetaData.getColumnType(index);
							String value = resultSet.getString(index);
							// A null date, time or timestamp leaves its array slot null rather
							// than taking the string value.
							if (type == Types.DATE){
								Date newvalue = resultSet.getDate(index);
								if (null != newvalue){
									// Converts the Java epoch milliseconds into a SAS date number
									// and writes its double text form; timestamps and times below
									// use the matching SAS datetime and time conversions.
									double rawvalue = SASDateTimeFormat.javaDateToSASDate(newvalue.getTime());
									value = String.valueOf(rawvalue);
									rowValues[index - 1] = value;
								}
							}
							else if (type == Types.TIMESTAMP){
								Timestamp newvalue = resultSet.getTimestamp(index);
								if (null != newvalue){
									double rawvalue = SASDateTimeFormat.javaDateToSASDateTime(newvalue.getTime());
									value = String.valueOf(rawvalue);
									rowValues[index - 1] = value;
								}
							}
							else if (type == Types.TIME){
								Time newvalue = resultSet.getTime(index);
								if (null != newvalue){
									double rawvalue = SASDateTimeFormat.javaDateToSASTime(newvalue.getTime());
									value = String.valueOf(rawvalue);
									rowValues[index - 1] = value;
								}
							}
							else{
                                                rowValues[index - 1] = value;
						}
						}
						_rowWriter.writeRow(rowValues);
                        setValuesCount(getValuesCount() + 1);
                }
                _rowWriter.writeEnd();                
        }

        public void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata) throws EmbeddedDataException {
                // Both writers share out, and the row writer is built after _xmlWriter because it
                // receives it.
                _xmlWriter = new XmlWriter(1, out);
                createRowWriter(out);
                
                try {
                        _xmlWriter.startTag("EmbeddedData");
                        // A null result set yields just an empty EmbeddedData element.
                        if (resultSet != null) {
                                DateWriter dateWriter = new DateWriter(2, out);
                                dateWriter.writeDate(resultSet.getResultSetDate());
                                ResultSet sqlResultSet = (ResultSet)resultSet.getResultSet();
                                _resultSetMetaData = sqlResultSet.getMetaData();
                                writeMetadata(resultSet, iqMetadata);
                                writeData(sqlResultSet);
                        }
                        _xmlWriter.endTag("EmbeddedData");
                } catch(IOException e) {
                        throw new EmbeddedDataException(e);
                } catch(ExecutionException e) {
                        throw new EmbeddedDataException(e);
                } catch (SQLException e) {
                        throw new EmbeddedDataException(e);
                }
        }
        
        private void createRowWriter(Writer out) {
                switch (_mode) {
                case XML_MODE:
                        _rowWriter = new XmlRowWriter(_xmlWriter);
                        break;
                // Any mode other than XML_MODE, including the default, selects the CSV row writer,
                // which receives both out and _xmlWriter.
                default:
                        _rowWriter = new CsvRowWriter(out, _xmlWriter);
                        break;
                }
        }

        private void writeMetadata(ResultSetInterface resultSet, IqMetadata iqMetadata) throws SQLException, IOException, ExecutionException {
                ResultSet sqlResultSet = (ResultSet)resultSet.getResultSet();
                ResultSetMetaData resultSetMetaData = sqlResultSet.getMetaData();
                int columnCount = resultSetMetaData.getColumnCount();
                _xmlWriter.startTag("Variables");
                for (int index = 1; index <= columnCount; index++) {
                        EmbeddedDataColumn embeddedDataColumn = createColumn(resultSetMetaData, iqMetadata, index);
                        String encoding = embeddedDataColumn.getEncoding();
                        if (encoding == null || encoding.length() == 0) {
                                encoding = "text";
                        }
                        _xmlWriter.addAttribute("encoding", encoding);
                        // With no SAS format from the metadata, only Numeric columns, meaning
                        // those of JDBC type DOUBLE, get BEST.; all others get no SASFormat
                        // attribute at all.
                        String sasFormat = embeddedDataColumn.getSASFormat();
                        if (sasFormat == null || sasFormat.length() == 0) {
                                if (embeddedDataColumn.getType().equalsIgnoreCase("Numeric")) {
                                        sasFormat = "BEST.";
                                }
                        }
                        if (sasFormat != null && sasFormat.length() > 0) {
                                _xmlWriter.addAttribute("SASFormat", sasFormat);
                        }
                        _xmlWriter.addAttribute("label", embeddedDataColumn.getLabel());
                        _xmlWriter.addAttribute("name", embeddedDataColumn.getName());
						// date, time and timestamp columns are written as SAS numeric values
						int type = resultSetMetaData.getColumnType(index);
						// Overrides the type so it matches the SAS numbers that writeData produces
						// for these columns, though they still miss the BEST. fallback, which
						// checked the String type set by createColumn.
						if ( type == Types.TIME || type == Types.DATE || type == Types.TIMESTAMP)
							_xmlWriter.addAttribute("type", "Numeric");
						else
						_xmlWriter.addAttribute("type", embeddedDataColumn.getType());
                        _xmlWriter.emptyTag("Variable");
                }
                _xmlWriter.endTag("Variables");
        }

        private EmbeddedDataColumn createColumn(ResultSetMetaData metaData, IqMetadata iqMetadata, int index) throws SQLException {
                EmbeddedDataColumn column = new EmbeddedDataColumn();
                column.setName(metaData.getColumnName(index));
                column.setLabel(metaData.getColumnLabel(index));
                column.setEncoding("text");
                // Requires the metadata's SAS format array to hold at least as many entries as the
                // result set has columns; entry n-1 belongs to column n.
                column.setSASFormat(iqMetadata.getSasFormats()[index - 1]);
                // Only DOUBLE counts as Numeric here, and every other JDBC type, integers
                // included, is typed String.
                if (metaData.getColumnType(index) == Types.DOUBLE) {
                        column.setType("Numeric");
                } else {
                        column.setType("String");
                }
                return column;
        }    

    public void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata, Map cache) throws EmbeddedDataException {
        write(out, resultSet, iqMetadata);
    }

}
