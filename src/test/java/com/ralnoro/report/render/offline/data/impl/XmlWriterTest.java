/*
 * Checks that XmlWriter escapes attribute values and nested content, drops null attributes,
 * indents nested lines by three spaces from level 0, and clears queued attributes once a tag is
 * written, so Value gets none.
 */
package com.ralnoro.report.render.offline.data.impl;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class XmlWriterTest {

  @Test
  public void escapesAndClearsTheAttributeQueueAfterATag() throws Exception {
    StringWriter out = new StringWriter();
    XmlWriter writer = new XmlWriter(0, out);
    writer.addAttribute("name", "a<b & \"c\" 'd'");
    writer.addAttribute("dropped", null);
    writer.startTag("Variable");
    writer.emptyTag("Value");
    writer.addNestedContent("x>y");
    writer.endTag("Variable");
    assertEquals("<Variable name=\"a&lt;b &amp; &quot;c&quot; &apos;d&apos;\">\n"
        + "   <Value/>\n"
        + "   x&gt;y\n"
        + "</Variable>\n", out.toString());
  }
}
