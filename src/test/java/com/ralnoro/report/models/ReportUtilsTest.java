/*
 * Checks that ReportUtils.copyElement copies a Text deeply enough that later edits to the copied
 * span's style, its string and its child list leave the original untouched. The original stays
 * under its container. The copied span is parented to the copy and still resolves the original
 * IQData.
 */
package com.ralnoro.report.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.text.Span;
import com.ralnoro.report.models.text.StringData;
import com.ralnoro.report.models.text.Text;

import org.junit.Test;

public class ReportUtilsTest {

    @Test
    public void copyElementLeavesTheOriginalUntouched() {
        Container container = new Container();
        IQData data = new IQData();
        data.setName("Q");
        Text text = new Text();
        text.setData(data);
        Span span = new Span();
        span.getInlineStyle().putProperty("fontWeight", "bold");
        span.getRichTextElements().add(new StringData("a"));
        text.getRichTextElements().add(span);
        container.getVisualElements().add(text);

        Text copy = (Text) ReportUtils.copyElement(text);
        Span copiedSpan = (Span) copy.getRichTextElements().get(0);
        copiedSpan.getInlineStyle().putProperty("fontWeight", "normal");
        ((StringData) copiedSpan.getRichTextElements().get(0)).setText("b");
        copiedSpan.getRichTextElements().add(new StringData("c"));

        assertEquals("bold", span.getInlineStyle().getProperty("fontWeight"));
        assertEquals("a", ((StringData) span.getRichTextElements().get(0)).getText());
        assertEquals(1, span.getRichTextElements().size());
        assertSame(container, text.getParent());
        assertNotSame(span, copiedSpan);
        assertSame(copy, copiedSpan.getParent());
        // The span has no data of its own but yields the very same IQData object, so the copy
        // shares the data instead of cloning it.
        assertSame(data, copiedSpan.getEffectiveData());
        // The copy's effective fontWeight comes from its own edited inline style.
        assertEquals("normal", copiedSpan.getEffectiveStylePropertyValue("fontWeight"));
    }
}
