/*
 * Produces graph image files in the data directory and records each one in graph.properties,
 * mapping a context name to the image file name. executeCommand takes one of two paths. A graph
 * with embedded data has its alternate image registered through the image handler and recorded
 * once per context name. Any other renderable graph goes to the inherited
 * writeEmbeddedDataForViewElement. writeEmbeddedDataForPage renders a graph through an adapter,
 * takes the file name and type from an image cache key, and records the file under the data name
 * plus a postfix. The shared image handler has its temporary directory reset on every call.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.data.provider.DataProvider;
import com.ralnoro.report.render.data.provider.GraphTableModelProviderProxy;
import com.ralnoro.report.render.data.provider.olap.OlapGraphDataProviderProxy;
import com.ralnoro.report.render.imagehandling.DefaultImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheItem;
import com.ralnoro.report.render.imagehandling.ImageCacheKey;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.adapters.GraphAdapterFactory;
import com.ralnoro.report.render.util.AdapterUtils;
import com.ralnoro.report.render.util.ImageUtil;
import com.ralnoro.report.render.view.adapters.graph.AbstractGraphAdapter;
import com.ralnoro.report.render.view.adapters.graph.GraphException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

import java.io.File;

/**
 * This class writes embedded images into a temporary directory Maps ReportRepository Urls to
 * the embedded image names In addition this class provides access to the embedded property files
 * created for the graphs..
 */
class GraphGenerator extends AbstractByGroupAwareGenerator {
    /**
     * FileBasedEmbeddedDataReportReader.getGraphs loads this name from the package's "graphs"
     * directory.
     */
    static final String GRAPH_PROPERTIES_FILE_NAME = "graph.properties";
    private DataUtil _dataUtil = new DefaultDataUtil();
    /**
     * Supplied by the caller and handed to every adapter, so the directory set on it here is seen
     * by any other user of the same handler.
     */
    private final ImageHandler _handler;
    private final GraphAdapterFactory graphFactory = new GraphAdapterFactory();

    private PropertyWriter _propertyWriter;

    public GraphGenerator (ReportDataModelInterface model, File graphDir, ImageHandler handler) {
        super(model, graphDir);
        _handler = handler;
        _propertyWriter = new PropertyWriter(GRAPH_PROPERTIES_FILE_NAME, graphDir, "graphs" );
    }

    /**
     * Writes the embedded data for a graph.
     * @pre viewElement is instance of graph.
     * @param viewElement
     * @throws EmbeddedDataException
     */
    public boolean executeCommand(ReportElement viewElement)
        throws EmbeddedDataException
    {
        // The cast requires a Graph; any other element fails here.
        Graph graphElement = (Graph)viewElement;
        // Set before any image is registered or rendered, so the files land in _dataDir.
        _handler.setImageTempDirectory( _dataDir );
        //If graph has alt image, then use the ReportRepository image processing to write
        //out the embedded data.
        if (_dataUtil.hasEmbeddedData(graphElement)){
            // The alternate image URL is what gets registered with the image handler and passed as
            // the embedded file's first argument.
            String url = graphElement.getAltImage();
            Image image = new Image();
            image.setFile(url);
            try{
                ImageCacheItem desc = ImageUtil.registerImage(image, _handler);
                EmbeddedFile embeddedFile =
                    new EmbeddedGraphFile(url, new File(desc.getImageFile().getAbsolutePath()), desc.getName(), desc.getType() );
                // A context name already added is skipped, so the same alternate image is recorded
                // only once.
                if(!isAdded(embeddedFile.getContextName())) {
                    addEmbeddedFile(embeddedFile);
                    _propertyWriter.addProperty(embeddedFile.getContextName(),
                                                     embeddedFile.getNameWithExtension());
                }
            }catch(ReportRenderException ere){
                throw new EmbeddedDataException(ere, ere.getMessage());
            }
        }else if (graphElement.isRenderable()) {
            // A graph with neither embedded data nor renderability writes nothing but still
            // returns true.
            writeEmbeddedDataForViewElement((DataViewElement)viewElement);
        }
        return true;
    }

    /**
     * This function is used in control breaks
     * @param dataElement the controlled element.
     * @param fileNamePostfix - is appended to name of the data.
     * @throws EmbeddedDataException
     */
    protected void writeEmbeddedDataForPage(DataViewElement  dataElement, String fileNamePostfix) throws EmbeddedDataException{

        // Null when the factory supplies no adapter, in which case nothing is recorded.
        BaseGraph bg = makeImageData(dataElement);

        if (bg != null) {
            String imageType = null;
            String imageName = null;
            ImageCacheKey key;
            try {
                // The cache key built from the rendered graph supplies the original name and type,
                // which form the file path. For example, name "g1" and type "png" give "g1.png" in
                // _dataDir.
                ImageCacheFactory imageCacheFactory = new DefaultImageCacheFactory(_handler.getImageLoaderFactory());
                key = imageCacheFactory.newImageCacheKey(bg);
                imageType = key.getOriginalType();
                imageName = key.getOriginalName();
            } catch (ReportRenderException e) {
                throw new EmbeddedDataException(e);
            }

            //create an embedded property file.
            String fileName = new StringBuffer().append(_dataDir.getAbsolutePath())
                                                .append(File.separator)
                                                .append(imageName)
                                                .append(".")
                                                .append(imageType)
                                                .toString();

            // The context name is the data name followed by the postfix, e.g. "Q1" and "_3" give
            // "Q1_3".
            IQData iqdata = (IQData)dataElement.getEffectiveData();

            EmbeddedFile embeddedFile =
                    new EmbeddedGraphFile(new StringBuffer().append(iqdata.getName()).append(fileNamePostfix).toString(),
                                          new File(fileName), imageName, imageType);
            // Unlike the alternate-image path, no isAdded check is made here.
            addEmbeddedFile(embeddedFile);
            _propertyWriter.addProperty(embeddedFile.getContextName(),
                                             embeddedFile.getNameWithExtension());
        }
    }


    //Factory method creates a basegraph for a graph Element.
    private BaseGraph makeImageData(ViewElement graphElement) throws EmbeddedDataException {
        BaseGraph chartComponent = null;
        try {

            AbstractGraphAdapter adapter =
                    (AbstractGraphAdapter)graphFactory.createAdapter(graphElement);

            // The report data model must be set before setDataProvider, because newDataProvider
            // reads the model back from the adapter to build the provider.
            if (adapter != null) {
                adapter.setImageHandler(_handler);
                adapter.prepareAdapter(graphElement);
                adapter.setReportDataModel( _model );
                adapter.setDataProvider(newDataProvider(adapter));
                adapter.prepareData();
                chartComponent = adapter.getChartComponent();
                adapter.makeImageData(chartComponent);
            }

        } catch (GraphException ge) {
            throw new EmbeddedDataException(ge);
        } catch (DataException de) {
            throw new EmbeddedDataException(de);
        } catch (ReportRenderException ere) {
            throw new EmbeddedDataException(ere);
        }

        return chartComponent;
    }

    /**
     * Chooses the provider from AdapterUtils.getDataType. Types 3 and 5 get the OLAP graph
     * provider, types 1, 2, 4 and -1 get the table model provider, and any other value throws
     * IllegalStateException.
     */
    private DataProvider newDataProvider(AbstractGraphAdapter adapter) throws ReportRenderException {
        DataProvider provider;
        Graph elem = adapter.getGraphElement();
        try{
            switch (new AdapterUtils().getDataType(elem)) {
                case 3:
                case 5:
                   provider = new OlapGraphDataProviderProxy(elem, adapter.getReportDataModel());
                   break;

                case 1:
                case 2:
                case 4:
                case -1:
                    provider = new GraphTableModelProviderProxy(elem,adapter.getReportDataModel());
                    break;
                default:
                    throw new IllegalStateException("Graph was neither 2D or MD???");
            }
        }catch( MetadataException me ){
            // A MetadataException from this block is rethrown as ReportRenderException, which
            // makeImageData wraps again as EmbeddedDataException.
            throw new ReportRenderException( me, me.getMessage() );
        }
       return provider ;
    }
    public EmbeddedPropertyFile getEmbeddedPropertyFile() {
        return _propertyWriter.getPropertyFile();
    }
}
