/*
 * Builds an offline package for one report model: the constructor creates a work directory with
 * data, images and graphs subdirectories, and generateEmbeddedData fills them. That method first
 * turns on Rolap for every stored process container and section. It then walks the report view
 * once per section, page and flattened by-group value, running the registered generators. Their
 * data and property files are written out, recorded in _embeddedFiles, and the report itself is
 * saved as report.srx. buildResultPackage reads that file and every recorded file back into a
 * PackageWrapper, so it must run after generateEmbeddedData and before close, which deletes the
 * work directory.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.LinkedContainer;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.SASProcessContainer;
import com.ralnoro.report.models.SASProcessSection;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.models.ReportModelException;
import com.ralnoro.report.render.models.ReportModelInterface;
import com.ralnoro.report.render.models.navigation.NavigationException;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataGenerator;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializerFactory;
import com.ralnoro.report.render.offline.data.impl.DefaultEmbeddedDataSerializerFactory;
import com.ralnoro.report.render.offline.data.impl.IncludeWriter;
import com.ralnoro.report.render.offline.logging.EmbeddedDataGeneratorLoggingDefinition;
import com.ralnoro.report.render.offline.logging.impl.DefaultEmbeddedDataGeneratorLoggingDefinition;
import com.ralnoro.report.render.offline.report.impl.ReportTraverser;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.report.render.offline.saspackage.PackageWrapper;
import com.ralnoro.report.render.offline.saspackage.impl.DefaultPackageWrapper;
import com.ralnoro.report.render.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * One instance is tied to a single report model and work directory, and its file list carries
 * state from generateEmbeddedData to buildResultPackage and getDataName.
 */
public class DefaultEmbeddedDataGenerator implements EmbeddedDataGenerator {

	public static final String REPORT_FILE_NAME = "report.srx";
	final static String DATA_DIRECTORY_NAME = "data";
	public static final String WORK_DIR_NAME = "package";
	public final static String IMAGE_DIR_NAME = "images";
	public final static String GRAPH_DIR_NAME = "graphs";

	
	/**
	 * The model drives navigation across sections, pages and by-groups, while _report is the view
	 * tree that is traversed, changed and finally saved.
	 */
	private ReportModelInterface _model;
	private SASReport _report;
    /**
     * This list contains objects of type EmbeddedFile
     */
    private List _embeddedFiles = new ArrayList();
	
	/**
	 * All generated output goes below this directory, which is the "package" subdirectory of the
	 * name given to the constructor.
	 */
	private final File _workDirectory;
	private final File _dataDir;
	private File _imageDir;
	private File _graphDir;
	private final EmbeddedDataGeneratorConfiguration _configuration;
	
	private EmbeddedDataSerializerFactory _factory = new DefaultEmbeddedDataSerializerFactory();
	/**
	 * One serializer is shared by the table, expression and by-group generators, so all of their
	 * data files go through the same serializer.
	 */
	private EmbeddedDataSerializer _serializer = _factory.newEmbeddedDataSerializer();

	private EmbeddedDataGeneratorLoggingDefinition _loggingDefinition = new DefaultEmbeddedDataGeneratorLoggingDefinition(this.getClass());
	
	
	public DefaultEmbeddedDataGenerator(String workDirectoryName,
			ReportModelInterface model,
			EmbeddedDataGeneratorConfiguration configuration) {

		_configuration = configuration;
		_model = model;
		_report = model.getSASReport();
		// mkdirs creates any missing parent directories and leaves existing ones as they are, so
		// the subdirectories below can be created right after.
		_workDirectory = new File(workDirectoryName, WORK_DIR_NAME);
		_workDirectory.mkdirs();
		_dataDir = new File(_workDirectory, DATA_DIRECTORY_NAME);
		_dataDir.mkdirs();
		_imageDir = new File(_workDirectory, IMAGE_DIR_NAME);
		_imageDir.mkdirs();
		_graphDir = new File(_workDirectory, GRAPH_DIR_NAME);
		_graphDir.mkdirs();

	}

	public void generateEmbeddedData() throws EmbeddedDataException {
		getLoggingDefinition().logStartup();
		getLoggingDefinition().logConfiguration(getWorkingDirectory(),
				getConfiguration());
		getLoggingDefinition().logReport(getReportModel().getSASReport());
		try {
			// Rolap is enabled before the traversal and before saveReport, so the flags are set
			// during data generation and are also written into report.srx.
			setRolapOnRom();
			generateEmbeddedDataFiles();
			saveReport();
		} catch (EmbeddedDataException e) {
			getLoggingDefinition().logExceptionThrown(e);
			throw e;
		}
		getLoggingDefinition().logDone();

	}

    /*
     * Set EnableRolap on each stored process container and section
     */
    private void setRolapOnRom() throws EmbeddedDataException {

    	ReportTraverser reportTraverser = new ReportTraverser();
    	
    	reportTraverser.registerAction(SASProcessContainer.class,
    			new ViewElementCommand() {
			public boolean execute(ReportElement re)
					throws EmbeddedDataException {
				SASProcessContainer c = (SASProcessContainer) re;
				c.setEnableRolap(true);
				return false;
			}
		});
    	
    	reportTraverser.registerAction(SASProcessSection.class,
    			new ViewElementCommand() {
			public boolean execute(ReportElement re)
					throws EmbeddedDataException {
				SASProcessSection s = (SASProcessSection) re;
				s.setEnableRolap(true);
				return false;
			}
		});
		// This traversal registers only the two Rolap commands, so it changes flags and produces
		// no files.
		reportTraverser.traverse(_report);

	}

	private void generateEmbeddedDataFiles() throws EmbeddedDataException {
		// Clearing the list keeps a second run from packaging entries left over from an earlier
		// run.
		_embeddedFiles.clear();

		ReportDataModelInterface reportDataModel = getReportModel().getReportDataModel();

		
		// The table, expression and by-group generators write into the shared data directory,
		// while breadcrumb, filter, names and prompt output goes straight into the work directory.
		TableGenerator tableGenerator = new TableGenerator(reportDataModel, _dataDir, _serializer);
		ExpressionGenerator expressionGenerator = new ExpressionGenerator(reportDataModel,
				_dataDir, _serializer);
		ByGroupSectionGenerator byGroupGenerator = new ByGroupSectionGenerator(reportDataModel,
				_dataDir, _serializer);
		
		BreadCrumbGenerator breadCrumbGenerator = new BreadCrumbGenerator(_workDirectory,
				reportDataModel);
		ImageGenerator imageGenerator = new ImageGenerator(_imageDir,
				_configuration.getImageHandler());
		GraphGenerator graphGenerator = new GraphGenerator(reportDataModel,
				_graphDir, _configuration.getImageHandler());
		FilterGenerator filterGenerator = new FilterGenerator(reportDataModel,
				_workDirectory, _configuration.getLocale());
        SectionCommand sectionCommand = new SectionCommand( reportDataModel);
        NamesGenerator namesGenerator = new NamesGenerator( _workDirectory);
		StoredProcessGenerator stpGenerator = new StoredProcessGenerator( reportDataModel);
        
        PromptValuesGenerator promptGenerator = new PromptValuesGenerator( _workDirectory);
        
		ReportTraverser reportTraverser = new ReportTraverser();
		
        // Table elements get four commands in total (table data, names, breadcrumb and filter),
        // and Graph and LinkedContainer elements also get several, so one element can produce
        // several outputs.
        reportTraverser.registerAction(Table.class,
        		tableGenerator);
        reportTraverser.registerAction(Expression.class,
        		expressionGenerator);
        reportTraverser.registerAction(ByGroupSection.class,
        		byGroupGenerator);
        reportTraverser.registerAction(Section.class,
        		sectionCommand);
        
        reportTraverser.registerAction(Table.class,
        		namesGenerator);

		reportTraverser.registerAction(Image.class,
				imageGenerator);
		reportTraverser.registerAction(Graph.class,
				graphGenerator);
		
		reportTraverser.registerAction(PromptValue.class,
        		promptGenerator);

        
 		// The same stored process generator instance handles both containers and sections.
 		reportTraverser.registerAction(SASProcessContainer.class,stpGenerator);
        reportTraverser.registerAction(SASProcessSection.class,stpGenerator);

		reportTraverser.registerAction(Table.class,
				breadCrumbGenerator);
		reportTraverser.registerAction(Graph.class,
				breadCrumbGenerator);
		reportTraverser.registerAction(LinkedContainer.class,
				breadCrumbGenerator);
		reportTraverser.registerAction(Table.class,
				filterGenerator);
		reportTraverser.registerAction(Graph.class,
				filterGenerator);
		reportTraverser.registerAction(LinkedContainer.class,
				filterGenerator);
        
		// Registered for the base ReportElement class, the cancellation command is bound to every
		// element type and not just to one subclass.
		reportTraverser.registerAction(ReportElement.class,
				new CancellationCommand(_configuration.getCancellation()));
		traverseView( reportTraverser);

		// Condition definitions lie outside the view tree, so they are walked on their own, with
		// only the image generator attached, to collect the images they refer to.
		handleConditionHighlightingImages( imageGenerator);

		// A data file that several elements share is included and packaged once.
		Set contextNames = new HashSet();
		// The three arrays share one name set, so their order decides which duplicate survives.
		// With by-group names a,b and table names b,c, the table array keeps only c.
		EmbeddedDataFile[] byGroupEmbeddedDataFiles = withNewNames(byGroupGenerator
				.getEmbeddedDataFiles(), contextNames);
		EmbeddedDataFile[] tableEmbeddedDataFiles = withNewNames(tableGenerator
				.getEmbeddedDataFiles(), contextNames);
		EmbeddedDataFile[] textEmbeddedDataFiles = withNewNames(expressionGenerator
		.getEmbeddedDataFiles(), contextNames);
		
		
		// Include entries are written only for the deduplicated arrays, in the same order as the
		// deduplication.
		IncludeWriter includeWriter =new IncludeWriter(_report);
		includeWriter.write(byGroupEmbeddedDataFiles);
		includeWriter.write(tableEmbeddedDataFiles);
		includeWriter.write(textEmbeddedDataFiles);
		
		EmbeddedPropertyFile graphPropertyFile = graphGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile imagePropertyFile = imageGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile breadcrumbPropertyFile = breadCrumbGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile filterPropertyFile = filterGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile namesPropertyFile = namesGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile expressionPropertyFile = expressionGenerator.getEmbeddedPropertyFile();
		EmbeddedPropertyFile promptPropertyFile = promptGenerator.getEmbeddedPropertyFile();
		
		// A property file is written only when its generator returns one.
		if (breadcrumbPropertyFile != null){
			breadcrumbPropertyFile.writePropertyFile();
		}
		if (filterPropertyFile != null){
			filterPropertyFile.writePropertyFile();
		}
		if (namesPropertyFile != null){
			namesPropertyFile.writePropertyFile();
		}

		if (expressionPropertyFile != null){
			expressionPropertyFile.writePropertyFile();
		}
	
		if (promptPropertyFile != null){
			promptPropertyFile.writePropertyFile();
		}
		
		// image and graph property files are also packaged
		if (imagePropertyFile!=null){
			// Only the image and graph property files are added to _embeddedFiles. The breadcrumb,
			// filter, names, expression and prompt property files are written to disk but are not
			// entries that buildResultPackage adds.
			imagePropertyFile.writePropertyFile();
			_embeddedFiles.add(imagePropertyFile);
		}
		if (graphPropertyFile!=null){
			graphPropertyFile.writePropertyFile();
			_embeddedFiles.add(graphPropertyFile);
		}
		
		_embeddedFiles.addAll(Arrays.asList(byGroupEmbeddedDataFiles));
		_embeddedFiles.addAll(Arrays.asList(tableEmbeddedDataFiles));
		_embeddedFiles.addAll(Arrays.asList(textEmbeddedDataFiles));
		// Image and graph data files are added without going through withNewNames, so their names
		// are not checked against the data files.
		_embeddedFiles.addAll(Arrays.asList(imageGenerator.getEmbeddedDataFiles()));
		_embeddedFiles.addAll(Arrays.asList(graphGenerator.getEmbeddedDataFiles()));

	}

	/** The files whose context name is not yet in names, which then holds theirs too. */
	private static EmbeddedDataFile[] withNewNames(EmbeddedDataFile[] files, Set names) {
		// Set.add returns false for a name already seen, so only the first file with a given
		// context name is kept, whether the duplicate is within this array or comes from an
		// earlier call. Input order is preserved, and an empty array gives an empty array.
		List result = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			if (names.add(files[i].getContextName())) {
				result.add(files[i]);
			}
		}
		return (EmbeddedDataFile[]) result.toArray(new EmbeddedDataFile[0]);
	}

	private void handleConditionHighlightingImages(
			ImageGenerator imageGenerator) throws EmbeddedDataException {
		ReportTraverser traverser = new ReportTraverser();

        traverser.registerAction(Image.class, imageGenerator);
		traverser.traverse(_report.getConditions());
	}

	/**
	 * Sets the model's navigation position step by step, then runs the full traverser at each
	 * position, so the generators read data for the current section, page and by-group.
	 */
	private void traverseView(ReportTraverser reportTraverser) throws EmbeddedDataException {
		SectionNavigationInterface sectionNavigation = _model
				.getSectionNavigationInterface();
		// Iterate sections.
		for (int sectionIdx = 0; sectionIdx < sectionNavigation
				.getSectionCount(); sectionIdx++) {
			try {
				PageNavigationInterface pageNavigation = _model
						.getPageNavigationInterface(sectionIdx);
				// Data for a section is retrieved before any of its page locators are asked for.
				pageNavigation.retrieveDataAsSpecified();
				// Iterate pages within one section.
				for (int pageIndex = 0; pageIndex < pageNavigation
						.getPageCount(); pageIndex++) {
					PageLocatorInterface pageLocator = pageNavigation
					.getPageLocatorInterface(pageIndex);
					// The page locator must be set before the flattened by-group locators are
					// read, because they are taken from the report data model at this position.
					_model.setPageLocator(pageLocator);
					SimplePageLocator[][] flattenedByGroupData = _model.getReportDataModel().getFlattenedByGroupPageLoocators();
					//iterate ByGroup values
					if(flattenedByGroupData != null && flattenedByGroupData.length > 0){
						for(int byGroupValueIndex=0; byGroupValueIndex<flattenedByGroupData.length;byGroupValueIndex++){
							//iterate ByGroup interfaces
							for(int byGroupLevel = 0; byGroupLevel<flattenedByGroupData[byGroupValueIndex].length; byGroupLevel++){
								_model.getReportDataModel().setFlattenedByGroup(flattenedByGroupData[byGroupValueIndex][byGroupLevel]);
							}
							//walk view model (it will produce one fragment for every element in flattenedByGroupData array)
							reportTraverser.traverse(_report);
						}
					}else{
						//walk view model once
						reportTraverser.traverse(_report);
					}
				}
			} catch (ReportModelException e) {
			    throw new EmbeddedDataException(e);
			} catch (DataConnectionException e) {
			    throw new EmbeddedDataException(e);
			} catch (NavigationException e) {
			    throw new EmbeddedDataException(e);
			}
		}
	}

	private void saveReport() throws EmbeddedDataException {
		File reportFile = new File(_workDirectory, REPORT_FILE_NAME);
		getLoggingDefinition().logWriting(reportFile);
		try {
			OutputStream reportStream = new FileOutputStream(reportFile);
			try {
				// CSS styles are switched on just before writing, so the saved report.srx carries
				// this setting.
				_report.setCSSStyles(true);
				XML.writeReport(_report, reportStream);
			} finally {
				// The stream is closed even when writing fails, and an IOException from opening,
				// writing or closing is wrapped as EmbeddedDataException.
				reportStream.close();
			}
		} 
		catch (IOException e) {
		    throw new EmbeddedDataException(e);
		}
	}

	/**
	 * @return the EmbeddedFile list associated with this DefaultEmbeddedDataGenerator
	 */
	List getEmbeddedFiles(){
		// Returns the live list, so changes made by callers affect what buildResultPackage and
		// getDataName see.
		return _embeddedFiles;
	}
    
	
	public PackageWrapper buildResultPackage() throws EmbeddedDataException{
		
		DefaultPackageWrapper wrapper = new DefaultPackageWrapper();
		try{
			File reportFile = new File(_workDirectory, REPORT_FILE_NAME);
			// report.srx is read from disk, so a FileNotFoundException, which is wrapped below,
			// occurs if saveReport has not run or close has already deleted the directory.
			InputStream reportInputStream  = new FileInputStream( reportFile);
	
			wrapper.addRootEntry(reportInputStream, REPORT_FILE_NAME);
	        for (Iterator it = _embeddedFiles.iterator(); it.hasNext();) {
	            EmbeddedFile embeddedFile = (EmbeddedFile) it.next();
	            // Each recorded file supplies its own entry name, directory and description, and
	            // the opened streams are handed to the wrapper.
	            wrapper.addEntry(new FileInputStream(embeddedFile.getFile()), embeddedFile.getNameWithExtension(),
	    				embeddedFile.getDir(), embeddedFile.getDescription());
	        }
		}catch (ReportRenderException e){
		    throw new EmbeddedDataException(e);
		}catch (FileNotFoundException e){
		    throw new EmbeddedDataException(e);
		}
		return wrapper;
	}
	
	/**
	 * Looks for a recorded file whose context name is dataId, an underscore, then currentId. For
	 * dataId "sales" and currentId "t1" it matches "sales_t1".
	 */
	public String getDataName(String dataId, String currentId)
	{
		String contextName = null;
		String result = null;
		for (int i = 0; i < _embeddedFiles.size(); i++){
		    contextName = ((EmbeddedFile) _embeddedFiles.get(i)).getContextName();
			// Every entry is scanned and a later match replaces an earlier one, but any match
			// equals the built key, so the returned value is the key itself.
			if(contextName.equals(dataId + "_" + currentId))
				result = contextName;
		}
		// When no entry matches, including when the list is empty before generation, a
		// NoSuchElementException is thrown instead of returning null.
		if(result == null){
			String msg = RB.getStringResource("EmbeddedDataGenerator.getDataName.exception.txt");
			throw new NoSuchElementException(msg);
		}
		return result;
	}


	public void close(){
		// The whole work directory is deleted, including report.srx, so buildResultPackage cannot
		// run after close.
		FileUtil.deleteFile(_workDirectory);
		_embeddedFiles.clear();
	}
	
    public void setLoggingDefinition(
    		EmbeddedDataGeneratorLoggingDefinition loggingDefinition) {
    	// A null argument is ignored and the current logging definition is kept.
    	if (loggingDefinition != null) {
    		_loggingDefinition = loggingDefinition;
    	}
    }

    private EmbeddedDataGeneratorLoggingDefinition getLoggingDefinition() {
    	return _loggingDefinition;
    }

	private EmbeddedDataGeneratorConfiguration getConfiguration() {
		return _configuration;
	}

	private File getWorkingDirectory() {
		return _workDirectory;
	}

	private ReportModelInterface getReportModel(){
		return _model;
	}

	
}
