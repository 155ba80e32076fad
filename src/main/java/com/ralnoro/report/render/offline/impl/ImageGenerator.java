package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.imagehandling.DefaultImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheItem;
import com.ralnoro.report.render.imagehandling.ImageCacheKey;
import com.ralnoro.report.render.offline.EmbeddedDataException;

import java.io.File;

/**
 * This class writes embedded images into a temporary directory.  Maps ReportRepository Urls to
 * the embedded image names.  In addition this class produces a property file
 * that can be used to load an EmbeddedPropertyFile.
 */
class ImageGenerator extends AbstractFileGeneratingViewElementCommand {
	static final String IMAGE_PROPERTIES_FILE_NAME = "image.properties";
	

	  private final ImageHandler _imageHandler;
	  private final File _imageDir;
	  private PropertyWriter _propertyWriter ;
  
	  /**
	   * Constructor for the ImageGenerator object
	   *
	   * @param imageDir directory to write images into.
	   * @param imageHandler
	   */
	  public ImageGenerator(File imageDir, ImageHandler imageHandler) {
	  	_propertyWriter = new PropertyWriter(IMAGE_PROPERTIES_FILE_NAME, imageDir, "images" );
	  	_imageDir = imageDir;
	  	_imageHandler = imageHandler;
	  }

	  protected boolean executeCommand(ReportElement element) throws EmbeddedDataException {  

	    Image romImage = (Image) element;
	    String url = romImage.getFile();

	    // A null or empty file reference is logged and this element is skipped, but the method
	    // still returns true.
	    boolean urlIsValid = !stringIsEmpty(url);

	    if( urlIsValid ){

		    try{
		    	ImageCacheFactory imageCacheFactory = new DefaultImageCacheFactory(_imageHandler.getImageLoaderFactory());
		        ImageCacheKey key = imageCacheFactory.newImageCacheKey(romImage);
		        ImageCacheItem desc = imageCacheFactory.newImageCacheItem(romImage);
		        // The item returned by the handler replaces the one passed in, so its name and
		        // type are used from here on.
		        // GraphGenerator points the shared handler at the graph directory, so point it back first.
		        _imageHandler.setImageTempDirectory( _imageDir );
		        desc = _imageHandler.registerImage(key, desc);
	

	            String originalCacheKeyName = new StringBuffer().append(key.getOriginalName())
	                                                        .append(".")
	                                                        .append(key.getOriginalType())
	                                                        .toString();
	            String descName = new StringBuffer().append(desc.getName())
	                                                .append(".")
	                                                .append(desc.getType())
	                                                .toString();

	            //fix image elements so they're in alignment with the cached image name/type
	            if (isAdded(url)){
	              if (!originalCacheKeyName.equals(descName)){
	                String urlPrefix = url.substring(0, url.indexOf(originalCacheKeyName));
	                romImage.setFile(new StringBuffer().append(urlPrefix)
	                                                   .append(descName)
	                                                   .toString());
	                url = romImage.getFile();
	              }
	            }

	            File file = new File(desc.getImageFile().getAbsolutePath());
	            getLoggingDefinition().logCreatingFile(file);

	            EmbeddedFile embeddedFile = new EmbeddedImageFile(url, file, desc.getName(), desc.getType());

	            // Each context name is added, and its property written, only on first sight.
	            if( !isAdded( embeddedFile.getContextName() ) ){
	            	addEmbeddedFile(embeddedFile);
	            	_propertyWriter.addProperty(embeddedFile.getContextName(),
	                                              embeddedFile.getNameWithExtension());
	                }

		    }catch(ReportRenderException ere){
				throw new EmbeddedDataException( ere, ere.getMessage() );
			}
	    }else{ //url not valid
	        getLoggingDefinition().logInvalidUrl( url );
	        getLoggingDefinition().logAborting();
	    }
	
	    return true;
	     
	}
	/**
	 * Check if the string is null or empty.
	 * @param url
	 * @return true if url is null or empty.
	 */
	private boolean stringIsEmpty(String url) {
	    return url == null || url.length() ==0;
	}


	public EmbeddedPropertyFile getEmbeddedPropertyFile() {
		return _propertyWriter.getPropertyFile();
	}

}
