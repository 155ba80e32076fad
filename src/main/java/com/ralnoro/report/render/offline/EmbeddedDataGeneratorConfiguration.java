/*
 * Holds the settings that an embedded data generator is built with: locale, time zone, image
 * handler, cancellation object and map configuration, each read and replaced through a getter and
 * setter pair. The constructor takes locale and time zone from the JVM defaults and creates a new
 * CancellationImpl. The image handler and map configuration stay null until they are set.
 */
package com.ralnoro.report.render.offline;

import com.ralnoro.report.render.CancellationImpl;
import com.ralnoro.report.render.CancellationInterface;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.util.config.ESRIMapConfig;

import java.util.Locale;
import java.util.TimeZone;

public class EmbeddedDataGeneratorConfiguration
{
  private Locale _locale;
  private TimeZone _timeZone;
  private ImageHandler _imageHandler;
  private CancellationInterface _cancellation;
  private ESRIMapConfig _esriMapConfig;

  public EmbeddedDataGeneratorConfiguration()
  {
    _locale = Locale.getDefault();
    _timeZone = TimeZone.getDefault();
    _cancellation = new CancellationImpl();
  }

  public Locale getLocale()
  {
    return _locale;
  }

  public void setLocale(Locale locale)
  {
    _locale = locale;
  }

  public TimeZone getTimeZone()
  {
    return _timeZone;
  }

  public void setTimeZone(TimeZone timeZone)
  {
    _timeZone = timeZone;
  }

  public void setImageHandler(ImageHandler imageHandler)
  {
    _imageHandler = imageHandler;
  }

  public ImageHandler getImageHandler()
  {
    return _imageHandler;
  }

  public void setCancellation(CancellationInterface cancellation)
  {
    _cancellation = cancellation;
  }

  public CancellationInterface getCancellation()
  {
    return _cancellation;
  }

  public void setEsriMapConfig(ESRIMapConfig esriMapConfig)
  {
    _esriMapConfig = esriMapConfig;
  }

  public ESRIMapConfig getEsriMapConfig()
  {
    return _esriMapConfig;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Configuration: " + getClass().getName() + "\n");
    sb.append("Locale: " + getLocale().toString() + "\n");
    // Assumes locale and time zone are non-null. The time zone's display name is rendered in the
    // configured locale, not in the JVM default one.
    sb.append("TimeZone: " + getTimeZone().getDisplayName(getLocale()));
    return sb.toString();
  }
}
