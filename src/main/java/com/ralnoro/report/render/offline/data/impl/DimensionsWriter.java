package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.ROLAPDataSet;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.report.render.offline.data.tuple.TupleElementSet;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.HierarchyInterface;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleElementType;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes the dimension's metadata as xml.
 * 
 */
public class DimensionsWriter {
   
   /**
    * Members per hierarchy, keyed by hierarchy unique name. The four-argument constructor swaps in
    * the caller's map, so several writers can share members fetched once.
    */
   private Map _hierarchyMembersCache = new HashMap();
   private final XmlWriter _xmlWriter;
   private final TupleElementSet _usedTuples;
   private final IqMetadata _metadata;
   
   /**
    * Keys of members already written, as "level*uniqueName". The set lives as long as this writer,
    * so a member is emitted once per level across all dimensions written.
    */
   private Set _writtenMembers = new HashSet();
   /**
    * Unique names of the hierarchies on the column and row axes. It is consulted only when
    * _fromResultSet is set.
    */
   private Set _usedHierarchies = new HashSet();
   
   private boolean _isROLAP = false;
   private boolean _fromResultSet = false;
   
   /**
    * Output starts at tab level 2.
    */
   public DimensionsWriter(Writer out, TupleElementSet usedTuples, IqMetadata metadata) {
      _usedTuples = usedTuples;
      _metadata = metadata;
      _xmlWriter = new XmlWriter(2, out);
   }
   
   public DimensionsWriter(Writer out, TupleElementSet usedTuples, IqMetadata metadata, Map cache) {
      this(out, usedTuples, metadata);
      _hierarchyMembersCache = cache;
   }
   
   /**
    * Writes Dimensions.
    * Uses OLAPDataSetInterface information to know which member, hierarchy, dimension must be extracted
    * @param olapDataSet object which can produce information on axes
    * @throws OLAPException
    * @throws IOException
    */
   public void writeDimensions(OLAPDataSetInterface olapDataSet) throws OLAPException, IOException {
      // Only the first cube returned for the data set's cube name supplies the dimensions.
      MetadataInterface databaseMetadata = olapDataSet.getDatabaseMetadata();
      Filter filter = new Filter();
      filter.setCubeName(olapDataSet.getCubeName());
      CubeInterface[] cubes = databaseMetadata.getCubes(filter);
      CubeInterface cube = cubes[0];
      
      // Axis 0 holds the columns and axis 1 the rows. A null axis or null name list adds no
      // hierarchy names.
      AxisInterface colaxis = olapDataSet.getResultSetMetadata().getAxis(0);
	if (colaxis != null) {
	    String[] colnames = colaxis.getHierarchyNames();
	    if (colnames != null)
    	        for(int i = 0; i < colnames.length; i++) {
    		    _usedHierarchies.add(colnames[i].toString()); 
    	        }
	}
      
	AxisInterface rowaxis = olapDataSet.getResultSetMetadata().getAxis(1);
	if (rowaxis != null) {
	   String[] rownames = rowaxis.getHierarchyNames();
	   if (rownames != null)
    	      for(int j = 0; j < rownames.length; j++) {
    		    _usedHierarchies.add(rownames[j].toString()); 
    	      }
	}
      
      // ROLAP data makes writeTupleMembers write custom measures for every dimension, not only
      // those of type 2.
      if (olapDataSet instanceof ROLAPDataSet) {
         _isROLAP = true;
      }
      // Set only after the axis hierarchies are collected. From here on writeHierarchy skips
      // hierarchies on neither axis. Calling writeDimensions(DimensionInterface[]) directly leaves
      // this false, so every hierarchy with used levels is written.
      _fromResultSet = true;
      
      writeDimensions(cube.getDimensions());
   }
   
   /**
    * Writes a list of Dimensions.
    * @param dimensions to be written 
    * @throws OLAPException
    * @throws IOException
    */
   public void writeDimensions(DimensionInterface[] dimensions) throws OLAPException, IOException {
      // The Dimensions element is written even when the array is empty.
      _xmlWriter.startTag("Dimensions");
      for (int i = 0; i < dimensions.length; i++) {
         writeDimension(dimensions[i]);
      }
      _xmlWriter.endTag("Dimensions");
   }

   /**
    * Writes a Dimension.
    * @param dimension to be written
    * @throws OLAPException
    * @throws IOException
    */
   public void writeDimension(DimensionInterface dimension) throws OLAPException, IOException {
      // Attributes are queued before startTag, which writes and clears them. An empty dimension
      // writes nothing at all.
      if (!isEmpty(dimension)) {
         _xmlWriter.addAttribute("label", dimension.getLabel());
         _xmlWriter.addAttribute("name", dimension.getUniqueName());
         _xmlWriter.startTag("Dimension");
         writeHierarchies(dimension.getHierarchies());
         _xmlWriter.endTag("Dimension");
      }
   }
   
   /**
    * Also returns true for a dimension without hierarchies.
    */
   private boolean isEmpty(DimensionInterface dimension) throws OLAPException {
      // the dimension is empty if none of its hierarchy levels are in the result
      HierarchyInterface[] hierarchies = dimension.getHierarchies();
      for (int hierarchyIdx = 0; hierarchyIdx < hierarchies.length; hierarchyIdx++) {
         if (_usedTuples.containsLevel(getHierarchyLevels(hierarchies[hierarchyIdx]))) {
            return false;
         }
      }

      return true;
   }

   /**
    * Calls hierarchy.getMembers() once per hierarchy unique name. Each call returns a new array
    * built from the cached list.
    */
   private MemberInterface[] getHierarchyMembers(HierarchyInterface hierarchy) throws OLAPException {
      String key = hierarchy.getUniqueName();
      List result = (List)_hierarchyMembersCache.get(key);
      if (result == null) {
         result = Arrays.asList(hierarchy.getMembers());
         _hierarchyMembersCache.put(key, result);
      }
      return (MemberInterface[])result.toArray(new MemberInterface[0]);
   }
   
   private LevelInterface[] getHierarchyLevels(HierarchyInterface hierarchy) throws OLAPException {
      return hierarchy.getLevels();
   }
   
   /**
    * Writes Hierarchies for Dimension.
    * @param hierarchies array coming from Dimension.
    * @throws IOException
    * @throws OLAPException
    */
   public void writeHierarchies(HierarchyInterface[] hierarchies) throws IOException, OLAPException {
      for (int i = 0; i < hierarchies.length; i++) {
         writeHierarchy(hierarchies[i]);
      }
   }

   /**
    * Writes the Hierarchy.
    * @param hierarchy object containing the relevant information.
    * @throws IOException
    * @throws OLAPException
    */   
   public void writeHierarchy(HierarchyInterface hierarchy) throws IOException, OLAPException {
	  
      // In result-set mode a hierarchy on neither axis is skipped, even if its levels are used.
      if (_fromResultSet && !_usedHierarchies.contains(hierarchy.getUniqueName()))
    	   return;
      LevelInterface[] levels = getHierarchyLevels(hierarchy);
      // A hierarchy with none of its levels in the used tuples is left out entirely.
      if (_usedTuples.containsLevel(levels)) {
         _xmlWriter.addAttribute("label", hierarchy.getLabel());
         _xmlWriter.addAttribute("name", hierarchy.getUniqueName());
         _xmlWriter.startTag("Hierarchy");
         
         // Levels are written first, and only the names of the levels actually written are passed
         // on to select members.
         Set writtenLevels = writeLevels(levels);
         writeMembers(hierarchy, writtenLevels);
         
         _xmlWriter.endTag("Hierarchy");
      }
   }
   
   /**
    * Writes a list of levels.
    * @param levels to be written.
    * @return set containing names of written levels.
    * @throws IOException
    * @throws OLAPException
    */
   public Set writeLevels(LevelInterface[] levels) throws IOException, OLAPException {
      Set writtenLevels = new HashSet();
      _xmlWriter.startTag("Levels");
      for (int i = 0; i < levels.length; i++) {
         boolean levelWritten = writeLevel(levels[i]);
         if(levelWritten) {
        	 writtenLevels.add(levels[i].getUniqueName());
         }
      }
      _xmlWriter.endTag("Levels");
      return writtenLevels;
   }
   
   /**
    * Writes a Level only for a level in the used tuples, and reports whether it did.
    */
   public boolean writeLevel(LevelInterface level) throws IOException, OLAPException {
      if (_usedTuples.containsLevel(level)) {
         // The label stays empty unless a non-measure tuple element exists for the level.
         String label = "";
         TupleElementInterface tupleElement = _usedTuples.getTupleElementForLevel(level);
         if (tupleElement != null && tupleElement.getType() != TupleElementType.MEASURE ) {
            // measures keep an empty label
            label = level.getLabel();
         }
         
         _xmlWriter.addAttribute("depth", Integer.toString(level.getDepth()));
         _xmlWriter.addAttribute("label", label);
         _xmlWriter.addAttribute("name", level.getUniqueName());
         _xmlWriter.emptyTag("Level");
         return true;
      } 
      return false;
   }
   
   /**
    * Writes members.
    * 
    * @param hierarchy object containing the relevant information (used by method call).
    * @param writtenLevels set of already searched levels containing members.
    * @throws IOException
    * @throws OLAPException
    */   
   public void writeMembers(HierarchyInterface hierarchy, Set writtenLevels) throws IOException, OLAPException {
      // Writes nothing, not even an empty Members element, when there is no hierarchy or no
      // written level.
      if (hierarchy == null || writtenLevels == null || writtenLevels.size() == 0) {
         return;
      }
      
      LevelInterface[] levels = getHierarchyLevels(hierarchy);
      
      _xmlWriter.startTag("Members");
      
      // members of written levels
        for (Iterator iter = writtenLevels.iterator(); iter.hasNext();) {
            String levelname = iter.next().toString();
            LevelInterface level = null;
            // If no unique name matches, the loop leaves level set to the hierarchy's last level.
            for (int j = 0; j < levels.length; j++) {
                level = levels[j];
                if (level.getUniqueName().equals(levelname)) {
                    break; 
                }
            }
            if (level == null) {
                return;
            }
            
            MemberInterface[] members = null;
            
            // Only for a level reporting a single member does a failing getMembers fall back to
            // the hierarchy's members. For other levels the exception propagates.
            if (level.getMemberCount() == 1) {
        		try
        		{
        			members =  level.getMembers();
        		} 
		        catch(OLAPException ex)
		        {
			      // members stay null and are taken from the hierarchy below
		        }
            } else {
                members = level.getMembers();
            }

            if (members == null) {
                // no level members, so we take all members from hierarchy
		        members = hierarchy.getMembers();
            }

            // All members are passed on, but writeMember emits only those in the used tuples.
            if (members != null) {
            	// used members of the written levels
                for (int i = 0; i < members.length; i++) {
                    writeMember(members[i], hierarchy.getDimension().getUniqueName());
                }
                // members of custom measures in current level
                writeTupleMembers(members, hierarchy.getDimension(), writtenLevels);
            }
        }
        _xmlWriter.endTag("Members");
   }
   
   /**
    * Writes the tuple elements of the given members as members
    * (only for ROLAP data or dimensions of type 2).
    * 
    * @param members list of members.
    * @param dimension dimension of relevance.
    * @param writtenLevels
    * @throws OLAPException
    * @throws IOException
    */
   public void writeTupleMembers(MemberInterface[] members, DimensionInterface dimension, Set writtenLevels) throws OLAPException, IOException {
      // Only ROLAP data or dimensions of type 2 get custom measures; the rest return at once.
      if (!_isROLAP && dimension.getType() != 2) {
         return;
      }
      
      // all tuple elements (should be measures like "Product Revenue" for filtered list of members)
      List customMeasures = _usedTuples.getTupleElementsForDimension(members);
      
      for (Iterator iter = customMeasures.iterator(); iter.hasNext();) {
         TupleElementInterface tupleElement = (TupleElementInterface)iter.next();

         // write custom measure as a member if its level has been written
         String levelName = tupleElement.getUniqueLevelName(); 
         // Custom measures whose level was not written are skipped.
         if (writtenLevels.contains(levelName)) {
            _xmlWriter.addAttribute("label", tupleElement.getLabel());
            _xmlWriter.addAttribute("level", levelName);
            _xmlWriter.addAttribute("dimension", dimension.getName());
            _xmlWriter.addAttribute("name", tupleElement.getName());
            // The format is looked up by label, and the attribute is omitted when no format exists
            // for it.
            if (_metadata.containsFormat(tupleElement.getLabel())) {
               _xmlWriter.addAttribute("SASFormat", _metadata.getSasFormat(tupleElement.getLabel()));
            }
            _xmlWriter.emptyTag("Member");
         }     
      }
   }

   /**
    * Writes the given member.
    * If the member has no level, the level is derived from its unique name.
    * 
    * @param member to be written
    * @param dimensionName to be written
    */   
   public void writeMember(MemberInterface member, String dimensionName) throws IOException, OLAPException {

      // Both the member and its level must be in the used tuples.
      LevelInterface level = member.getLevel();
      if (level != null) {
         if (_usedTuples.containsMember(member) && _usedTuples.containsLevel(level)) {
            writeMember(member, dimensionName, level.getUniqueName());
         }
      } else {
         // member without level: derive the level from its unique name
         String levelName = extractLevelNameFromRolapMember(member, dimensionName);
         
         // filter to take only used tuples
         if (_usedTuples.containsMember(member) && _usedTuples.containsLevel(levelName)) {
            writeMember(member, dimensionName, levelName);
         }
      }
   }
   
   /**
    * Creates a level name from the member using its unique name.
    * 
    * member "[Organization].[Organization1]" -> level "[Organization]"
    * member "[Organization].[Major Division].[Division South]" -> "[Organization].[Major Division]"
    */
   private String extractLevelNameFromRolapMember(MemberInterface member, String dimensionName) throws OLAPException {
      // members of the measures dimension use "Measures" as level name
      final String MEASURES = "Measures";
      // Example: in "[Organization].[Organization1]" the last "[" is at 15. substring(0, 14) drops
      // the dot as well, giving "[Organization]".
      String levelName = MEASURES;
      if (!MEASURES.equals(dimensionName)) {
         levelName = member.getUniqueName();
         int i = levelName.lastIndexOf("[");
         if (i >= 0) {
            levelName = levelName.substring(0, i - 1);
         } else {
            // A name without "[" fails with a localized message formatted with that name.
            String message = RB.getStringResource("DimensionsWriter.writeMember.exception.fmt.txt");
            message = MessageFormat.format(message, new Object[] { levelName });
            throw new OLAPException(message);
         }
      }
      return levelName;
   }
   
   /**
    * Writes the given member stored at Level identified by levelName/member is already checked.
    * 
    * @param member to be written.
    * @param levelName to be written (stored with member)
    * @param dimensionName to be written
    * @throws OLAPException
    * @throws IOException
    */
   private void writeMember(MemberInterface member, String dimensionName, String levelName) throws OLAPException, IOException {
      // write member of certain level under certain dimension (avoid duplicates)
      String uniqueName = member.getUniqueName();
      // The key joins level and member name, so the same member under two levels is written once
      // for each.
      String key = levelName + "*" + uniqueName;
      if (!_writtenMembers.contains(key)) {           
         _xmlWriter.addAttribute("label", member.getLabel());
         _xmlWriter.addAttribute("level", levelName);
         _xmlWriter.addAttribute("dimension", dimensionName);
         _xmlWriter.addAttribute("name", uniqueName);
         // The SASFormat lookup is keyed by the member label, not its unique name.
         if (_metadata.containsFormat(member.getLabel())) {
            _xmlWriter.addAttribute("SASFormat", _metadata.getSasFormat(member.getLabel()));
         }
         
         _xmlWriter.emptyTag("Member");

         // mark member as written
         _writtenMembers.add(key);
      }   
   }
}
