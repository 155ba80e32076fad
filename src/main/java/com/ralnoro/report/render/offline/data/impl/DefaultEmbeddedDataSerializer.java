/*
 * Writes one result set as a standalone report XML document holding a single embedded IQData
 * block. write builds a minimal report with an empty IQData of the given name and a data type
 * derived from the result set. It then splits that XML text at the closing IQData tag and streams
 * the result set between the two halves through a ResultSetStreamer from the factory. Execution
 * and I/O failures are wrapped in EmbeddedDataException.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.data.Data;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.Logger;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.report.render.offline.data.ResultSetStreamer;
import com.ralnoro.report.render.offline.data.ResultSetStreamerFactory;
import com.ralnoro.report.render.util.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class DefaultEmbeddedDataSerializer
  implements EmbeddedDataSerializer
{
  /**
   * The same map is passed to every streamer this instance creates, so anything a streamer stores
   * in it stays for later write calls.
   */
  private final Map _cache = new HashMap();
  public static final String APPLICATION_NAME = "RendererOffline";
  public static final String APPLICATION_VERSION = "4.2";
  ResultSetStreamerFactory _streamerFactory = new DefaultResultSetStreamerFactory();

  private int serializeResultSet(ResultSetInterface resultSet, IqMetadata iqMetadata, ResultSetStreamer resultSetStreamer, String[] parts, OutputStream outputStream)
    throws IOException, EmbeddedDataException
  {
    Writer out = FileUtil.newWriter(outputStream);
    try
    {
      // The streamed content lands inside the IQData element because parts[0] ends just before its
      // closing tag and parts[1] begins with it.
      out.write(parts[0]);
      resultSetStreamer.write(out, resultSet, iqMetadata, _cache);
      out.write(parts[1]);
    }
    finally
    {
      out.close();
    }
    // The count is read after the writer is closed; write ignores the returned value.
    return resultSetStreamer.getValuesCount();
  }

  private String[] splitDocument(byte[] romDocument)
    throws IOException
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(romDocument)));
    String line = null;
    StringBuffer buffer = new StringBuffer();
    try
    {
      while ((line = reader.readLine()) != null)
      {
        // Tabs are removed and every line ends in \n, so both halves are written back without
        // indentation.
        buffer.append(line.replaceAll("\t", ""));
        buffer.append("\n");
      }
    }
    finally
    {
      try
      {
        reader.close();
      }
      catch (IOException e)
      {
        String msg = RB.getStringResource("EmbeddedDataSerializer.splitDocument.IOException.Reader.txt");
        Logger.warn(msg, getClass(), e);
      }
    }
    // The split requires the generated document to contain a closing IQData tag. If indexOf
    // returns -1, substring throws StringIndexOutOfBoundsException.
    int index = buffer.indexOf("</IQData>");
    String[] parts = new String[2];
    parts[0] = buffer.substring(0, index);
    parts[1] = buffer.substring(index);
    return parts;
  }

  private byte[] createBasicROMDocument(String iqDataName, String iqDataType)
    throws IOException
  {
    IQData iqData = new IQData();
    iqData.setName(iqDataName);
    iqData.setDataType(iqDataType);
    Data data = new Data();
    SASReport sasReport = new SASReport();
    sasReport.registerApplication(APPLICATION_NAME, APPLICATION_VERSION);
    data.getIQDataList().add(iqData);
    sasReport.setData(data);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    XML.writeReport(sasReport, byteArrayOutputStream);
    return byteArrayOutputStream.toByteArray();
  }

  public void write(OutputStream outputStream, IqMetadata iqMetadata, String dataName, ResultSetInterface resultSet)
    throws EmbeddedDataException
  {
    try
    {
      byte[] romDocument = createBasicROMDocument(dataName, getDataType(resultSet));
      String[] parts = splitDocument(romDocument);
      ResultSetStreamer resultSetStreamer = _streamerFactory.newResultSetStreamer(resultSet);
      serializeResultSet(resultSet, iqMetadata, resultSetStreamer, parts, outputStream);
    }
    catch (ExecutionException e)
    {
      throw new EmbeddedDataException(e);
    }
    catch (IOException e)
    {
      throw new EmbeddedDataException(e);
    }
  }

  private static String getDataType(ResultSetInterface resultSet)
    throws ExecutionException
  {
    // Types 0 and 3 map to MDEmbedded, and types 1 and 2 map to 2DEmbedded. Any other type returns
    // null, which is then set as the IQData data type.
    switch (resultSet.getType())
    {
    case 0:
    case 3:
      return "MDEmbedded";
    case 1:
    case 2:
      return "2DEmbedded";
    }
    return null;
  }

  /**
   * Package-private so that code in the same package can replace the default streamer factory; the
   * change applies to writes made after the call.
   */
  void setStreamerFactory(ResultSetStreamerFactory streamerFactory)
  {
    _streamerFactory = streamerFactory;
  }
}
