/*
 * Checks that registering images through ImageUtil with a DefaultImageHandler copies a source file
 * once into the handler's temp directory, gives a different file with the same name a suffixed
 * name, and fails on a missing source. The TemporaryFolder rule gives each test fresh directories
 * and removes them afterwards.
 */
package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.util.ImageUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class DefaultImageHandlerTest {
  @Rule
  public TemporaryFolder _tmp = new TemporaryFolder();

  private static Image image(File file) {
    Image image = new Image();
    image.setFile(file.getPath());
    return image;
  }

  @Test
  public void imageRegisteredTwiceKeepsOneCopy() throws Exception {
    File logo = _tmp.newFile("logo.png");
    Files.write(logo.toPath(), new byte[] { 1, 2, 3 });
    // Same file name as logo, in another folder and with different bytes, to force a name clash in
    // the output directory.
    File other = new File(_tmp.newFolder("other"), "logo.png");
    Files.write(other.toPath(), new byte[] { 4 });
    File out = _tmp.newFolder("images");
    DefaultImageHandler handler = new DefaultImageHandler();
    handler.setImageTempDirectory(out);

    ImageCacheItem first = ImageUtil.registerImage(image(logo), handler);
    // Registering the same path a second time must return the already copied file instead of
    // making a new copy.
    ImageCacheItem again = ImageUtil.registerImage(image(logo), handler);
    ImageCacheItem clash = ImageUtil.registerImage(image(other), handler);

    assertEquals(new File(out, "logo.png"), first.getImageFile());
    assertEquals(first.getImageFile(), again.getImageFile());
    // The clashing file is named logo_1, so the output directory holds exactly two files: the
    // first copy and the renamed one.
    assertEquals("logo_1", clash.getName());
    assertEquals(2, out.list().length);
    // The byte content shows that the clashing file's single byte did not overwrite the first
    // copy.
    assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(first.getImageFile().toPath()));
  }

  @Test(expected = ReportRenderException.class)
  public void missingImageFails() throws Exception {
    DefaultImageHandler handler = new DefaultImageHandler();
    handler.setImageTempDirectory(_tmp.getRoot());
    // The source file was never created, so registration is expected to throw
    // ReportRenderException.
    ImageUtil.registerImage(image(new File(_tmp.getRoot(), "missing.png")), handler);
  }
}
