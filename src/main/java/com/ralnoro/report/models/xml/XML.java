/*
 * Converts a report between its object tree and XML by reflection over the state fields that
 * ReportUtils reports. Writing builds a tree of XmlNode from each object, dropping values equal to
 * those of a cached fresh instance of the same class, and then prints that tree with indentation
 * and escaping. Reading parses the stream with DOM and lets a ReportReader create one object per
 * tag, deferring data references; readReport loads includes before resolving those references, so
 * names can point at included data, and names unnamed elements last. Class lookups and default
 * instances are cached in static maps shared by all calls under their own locks.
 */
package com.ralnoro.report.models.xml;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.ReportUtils;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Style;
import com.ralnoro.report.models.data.Data;
import com.ralnoro.report.models.data.DataElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.data.Value;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.ValuesList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The report XML (report.srx). An element is written as a tag named after its class; its scalar
 * fields (those differing from a new element's) become attributes named after the field without
 * its underscore, a data reference becomes an attribute holding the IQData's name, an element
 * field becomes a child tag named after the field (with a class attribute when the value's class
 * has another name), and the elements of a list field follow as children, wrapped in a tag named
 * after the field for wrapped lists (a String field is also read from a child tag's text, as
 * the ResultSetDate of embedded data). Styles are CSS text attributes when the report has CSS
 * styles, else child tags holding one attribute per property. IQData always has an end tag, IQData
 * read from an include is not written (its Include is), and business queries are written with their
 * data items and filters. Reading also takes the embedded data that the data writers emit
 * (CSV rows or cells inside a CSV tag) and loads the report's includes through the include
 * handler.
 */
public class XML {
    /**
     * Subpackages of com.ralnoro.report.models that modelClass tries in this order, the empty
     * entry meaning the base package; the first concrete class found wins, so a base-package class
     * would shadow one of the same simple name in a later package.
     */
    private static final String[] PACKAGES = { "", "data.", "text.", "table.", "graph.", "layout.", "actions.",
                    "conditions." };
    /**
     * Simple name to model class, holding null for names that match nothing so failed lookups are
     * not retried; filled lazily by modelClass while holding the map's lock.
     */
    private static final Map _classes = new HashMap();
    /**
     * One fresh instance per class, created on first use, whose field values toNode treats as
     * defaults to leave out; the instances are only read, and a change to one would alter what
     * every later write omits.
     */
    private static final Map _defaults = new HashMap();

    /**
     * Writes the UTF-8 declaration and the whole tree under a SASReport root, choosing CSS text or
     * child tags for every style from the report's single isCSSStyles flag.
     */
    public static void writeReport(SASReport report, OutputStream out) throws IOException {
        Writer writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        print(writer, toNode("SASReport", report, report.isCSSStyles()), 0);
        // Flushes the buffered writer so all text reaches out, but leaves out open for the caller
        // to close.
        writer.flush();
    }

    /** Reads a report; with an include handler in the configuration its includes are loaded. */
    public static SASReport readReport(InputStream in, ReaderConfig config) throws IOException {
        ReportReader reader = new ReportReader();
        // The root element is read as SASReport whatever its tag name, and every data reference
        // met on the way is held in the reader until resolveReferences.
        SASReport report = (SASReport) reader.read(parse(in).getDocumentElement(), SASReport.class);
        // Includes must be loaded before references are resolved so that references naming
        // included IQData find them; without a handler such names get a placeholder IQData
        // instead.
        if (config._includeHandler != null) {
            loadIncludes(report, config);
        }
        reader.resolveReferences(report);
        // Naming runs last so it sees the included data and every name already present.
        if (config._generateElementIds) {
            nameElements(report);
        }
        return report;
    }

    /**
     * Reader options. The first and third arguments are options of the live service's reader and
     * are not used here. generateElementIds names the data view elements that have no name
     * (class name plus a number, unique in the report).
     */
    public static class ReaderConfig {
        private final boolean _generateElementIds;
        private final IncludeHandler _includeHandler;

        public ReaderConfig(Object context, boolean generateElementIds, Object options, IncludeHandler includeHandler) {
            _generateElementIds = generateElementIds;
            _includeHandler = includeHandler;
        }
    }

    // ---- writing

    private static final class XmlNode {
        /**
         * The tag name, the attributes as {name, value} string pairs in insertion order, and the
         * child nodes, printed in list order.
         */
        final String _tag;
        final List _attributes = new ArrayList();
        final List _children = new ArrayList();

        XmlNode(String tag) {
            _tag = tag;
        }

        /**
         * Drops null values, so callers chain optional attributes without checks; any other value
         * is stored through toString.
         */
        XmlNode attribute(String name, Object value) {
            if (value != null) _attributes.add(new String[] { name, value.toString() });
            return this;
        }

        /** No children and no attributes but the class. */
        boolean isEmpty() {
            // A node whose only attribute is class counts as empty, so a subclass instance
            // carrying no state can still be left out by toNode.
            return _children.isEmpty() && (_attributes.isEmpty()
                            || (_attributes.size() == 1 && ((String[]) _attributes.get(0))[0].equals("class")));
        }
    }

    /**
     * Builds the node for one object under the given tag: business queries go to queryNode, a
     * Style becomes one attribute per property, and any other object has its state fields turned
     * into attributes or children one by one, recursing into nested elements and list items.
     */
    private static XmlNode toNode(String tag, Object o, boolean css) {
        if (o instanceof BusinessQuery) return queryNode((BusinessQuery) o);
        XmlNode node = new XmlNode(tag);
        if (o instanceof Style) {
            for (Iterator i = ((Style) o).getProperties().entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                node.attribute((String) e.getKey(), e.getValue());
            }
            return node;
        }
        String className = o.getClass().getSimpleName();
        // List items are tagged with their own class name and so never get a class attribute; a
        // field _label holding a Label gets tag Label with none, while a value whose class differs
        // from its field's capitalised name gets class set to that class's simple name.
        if (!className.equals(tag)) node.attribute("class", className);
        // Values equal to this instance's field are not written, which is how unset properties
        // stay out of the XML.
        Object defaults = defaultInstance(o.getClass());
        for (Iterator i = ReportUtils.getStateFields(o.getClass()).iterator(); i.hasNext();) {
            Field f = (Field) i.next();
            Object value = ReportUtils.get(f, o);
            // The attribute or child name is the field name without its first character, for
            // example _chartType gives chartType.
            String name = f.getName().substring(1);
            if (value == null) {
                continue;
            } else if (value instanceof Style) {
                Style style = (Style) value;
                // An empty style is skipped in both modes, so reading leaves that field as the new
                // object had it.
                if (style.getProperties().isEmpty()) continue;
                if (css) node.attribute(name, toCss(style));
                else node._children.add(toNode(capitalize(name), style, css));
            } else if (value instanceof DataElement) {
                // A data reference is written as the data element's name only, checked before the
                // scalar case, so the referenced data is never nested here; the reader restores
                // the link by name.
                node.attribute(name, ((DataElement) value).getName());
            } else if (isScalar(value)) {
                // Compared with the default through equals on the boxed values, so Graph's
                // renderable, true on a new Graph, is written only when false.
                if (!value.equals(ReportUtils.get(f, defaults))) node.attribute(name, toText(value));
            } else if (value instanceof ElementList) {
                ElementList list = (ElementList) value;
                // A wrapped list gets a holder tag named after the field; otherwise its items go
                // straight under this node, where the reader finds them by class name through
                // addToList.
                XmlNode parent = list.isWrapped() ? new XmlNode(capitalize(name)) : node;
                for (Iterator j = list.iterator(); j.hasNext();) {
                    Object item = j.next();
                    // IQData that came from an include is skipped; its Include element in the
                    // report's Data is written instead, and the file is read again on load.
                    if (item instanceof IQData && ((IQData) item).getIncludeReference() != null) continue;
                    parent._children.add(toNode(item.getClass().getSimpleName(), item, css));
                }
                // The holder is added whenever the list itself is non-empty, even when every item
                // was skipped above, in which case the holder tag is written without children.
                if (parent != node && !list.isEmpty()) node._children.add(parent);
            } else if (value instanceof List) {
                // A plain list of values becomes a holder of Item tags whose value attribute is
                // each entry's text; a null entry yields an Item with no value, and an empty list
                // writes nothing.
                XmlNode wrapper = new XmlNode(capitalize(name));
                for (Iterator j = ((List) value).iterator(); j.hasNext();) {
                    wrapper._children.add(new XmlNode("Item").attribute("value", j.next()));
                }
                if (!wrapper._children.isEmpty()) node._children.add(wrapper);
            } else {
                // Any other object is a nested element tagged with the capitalised field name;
                // when the default instance has null in this field even an empty child is written,
                // so reading recreates a non-null value.
                XmlNode child = toNode(capitalize(name), value, css);
                // an element that a new element already has need not be written while empty
                if (!(child.isEmpty() && ReportUtils.get(f, defaults) != null)) node._children.add(child);
            }
        }
        return node;
    }

    /**
     * Writes a business query by hand rather than by reflection, with the attributes readQuery
     * expects; olap, distinct and resultItem are written as true or false text, and other null
     * properties are left out by attribute.
     */
    private static XmlNode queryNode(BusinessQuery q) {
        XmlNode node = new XmlNode("BusinessQuery").attribute("source", q.getSource())
                        .attribute("olap", String.valueOf(q.isOLAP())).attribute("distinct", String.valueOf(q.isDistinct()));
        // Data items come first and then filters, each as a flat child with no nested tags.
        for (Iterator i = q.getDataItems().iterator(); i.hasNext();) {
            DataItem item = (DataItem) i.next();
            node._children.add(new XmlNode("DataItem").attribute("id", item.getId())
                            .attribute("resultSetID", item.getResultSetID()).attribute("label", item.getLabel())
                            .attribute("usage", item.getUsage()).attribute("intraModelID", item.getIntraModelID())
                            .attribute("SASFormat", item.getSASFormat()).attribute("expression", item.getExpression())
                            .attribute("hierarchy", item.getHierarchy())
                            .attribute("resultItem", String.valueOf(item.isResultItem())));
        }
        for (Iterator i = q.getFilters().iterator(); i.hasNext();) {
            QueryFilter filter = (QueryFilter) i.next();
            node._children.add(new XmlNode("QueryFilter").attribute("dataItemId", filter.getDataItemId())
                            .attribute("operator", filter.getOperator()).attribute("value", filter.getValue()));
        }
        return node;
    }

    /**
     * Prints one node at the given depth, three spaces per level, and its children one level
     * deeper; attribute values are escaped but tag and attribute names are written as they are.
     */
    private static void print(Writer out, XmlNode node, int depth) throws IOException {
        indent(out, depth);
        out.write("<" + node._tag);
        for (Iterator i = node._attributes.iterator(); i.hasNext();) {
            String[] a = (String[]) i.next();
            out.write(" " + a[0] + "=\"" + escape(a[1]) + "\"");
        }
        if (node._children.isEmpty()) {
            // the embedded data serializer splits the document at the end tag of IQData
            out.write(node._tag.equals("IQData") ? "></IQData>\n" : "/>\n");
            return;
        }
        out.write(">\n");
        for (Iterator i = node._children.iterator(); i.hasNext();) {
            print(out, (XmlNode) i.next(), depth + 1);
        }
        indent(out, depth);
        out.write("</" + node._tag + ">\n");
    }

    private static void indent(Writer out, int depth) throws IOException {
        for (int i = 0; i < depth; i++) out.write("   ");
    }

    /** Escapes markup characters and the line breaks and tabs that attributes would lose. */
    private static String escape(String s) {
        // For example a<b & "c" followed by a newline becomes a&lt;b &amp; &quot;c&quot;&#10;, the
        // character code written in decimal.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': b.append("&amp;"); break;
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '"': b.append("&quot;"); break;
            case '\n': case '\r': case '\t': b.append("&#").append((int) c).append(';'); break;
            default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Types written as attributes; fromText reads back int, long, double, boolean, their boxes and
     * Date, and returns the text for anything else.
     */
    private static boolean isScalar(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                        || value instanceof Character || value instanceof java.util.Date;
    }

    private static String toText(Object value) {
        // Dates are written as ISO-8601 instants in UTC, the form Instant.parse in fromText reads
        // back.
        return value instanceof java.util.Date ? ((java.util.Date) value).toInstant().toString() : value.toString();
    }

    /** fontWeight=bold, pageBreakAfter=always gives "font-weight: bold; page-break-after: always". */
    private static String toCss(Style style) {
        StringBuffer b = new StringBuffer();
        for (Iterator i = style.getProperties().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            // Declarations are joined with "; " in the iteration order of the style's property
            // map.
            if (b.length() > 0) b.append("; ");
            String name = (String) e.getKey();
            for (int j = 0; j < name.length(); j++) {
                char c = name.charAt(j);
                // Each capital letter becomes a hyphen plus its lower case, so borderTopWidth
                // gives border-top-width.
                if (Character.isUpperCase(c)) b.append('-').append(Character.toLowerCase(c));
                else b.append(c);
            }
            b.append(": ").append(e.getValue());
        }
        return b.toString();
    }

    /**
     * Reverses toCss: splits on semicolons, skips pieces without a colon such as the empty tail
     * after a final semicolon, and turns hyphenated names back to camel case, so
     * "page-break-after: always" gives pageBreakAfter with value always.
     */
    private static Style fromCss(String css) {
        Style style = new Style();
        String[] declarations = css.split(";");
        for (int i = 0; i < declarations.length; i++) {
            // Only the first colon splits name from value, so a value may itself contain colons.
            int colon = declarations[i].indexOf(':');
            if (colon < 0) continue;
            String name = declarations[i].substring(0, colon).trim();
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < name.length(); j++) {
                // A hyphen followed by a character is dropped and that character upper-cased; a
                // hyphen at the very end is kept.
                if (name.charAt(j) == '-' && j + 1 < name.length()) b.append(Character.toUpperCase(name.charAt(++j)));
                else b.append(name.charAt(j));
            }
            style.putProperty(b.toString(), declarations[i].substring(colon + 1).trim());
        }
        return style;
    }

    private static String capitalize(String s) {
        // Turns a field name into a tag name, as columnGroups into ColumnGroups; readChild
        // lower-cases the first letter again to find the field.
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static Object defaultInstance(Class c) {
        // Creates the class's default instance on first request under the map's lock, so each
        // class written must be one that ReportUtils.newInstance can build.
        synchronized (_defaults) {
            Object o = _defaults.get(c);
            if (o == null) {
                o = ReportUtils.newInstance(c);
                _defaults.put(c, o);
            }
            return o;
        }
    }

    // ---- reading

    private static org.w3c.dom.Document parse(InputStream in) throws IOException {
        // Parser setup and parse errors are rethrown as IOException with the cause attached, so
        // readReport reports every failure through one exception type.
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } catch (SAXException e) {
            throw new IOException(e);
        }
    }

    /** The model class of a simple class name, or null. */
    private static Class modelClass(String name) {
        // Searches the packages in PACKAGES order for a concrete class with this simple name,
        // skipping interfaces and abstract classes, and caches the result, null included, under
        // the map's lock.
        synchronized (_classes) {
            if (!_classes.containsKey(name)) {
                Class found = null;
                for (int i = 0; i < PACKAGES.length && found == null; i++) {
                    try {
                        Class c = Class.forName("com.ralnoro.report.models." + PACKAGES[i] + name);
                        if (!c.isInterface() && !Modifier.isAbstract(c.getModifiers())) found = c;
                    } catch (ClassNotFoundException e) {
                        // not in this package
                    }
                }
                _classes.put(name, found);
            }
            return (Class) _classes.get(name);
        }
    }

    private static Field field(Class c, String name) {
        // Linear, case-sensitive search of the state fields for one named "_" plus name, so
        // attribute chartType finds _chartType; null tells the caller to ignore the name.
        for (Iterator i = ReportUtils.getStateFields(c).iterator(); i.hasNext();) {
            Field f = (Field) i.next();
            if (f.getName().equals("_" + name)) return f;
        }
        return null;
    }

    private static List childElements(Element e) {
        // Keeps only element nodes, in document order, dropping the text, whitespace and comments
        // between tags.
        List result = new ArrayList();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) result.add(nodes.item(i));
        }
        return result;
    }

    private static String attribute(Element e, String name) {
        // DOM's getAttribute gives an empty string for a missing attribute; this returns null
        // instead, so absent and empty stay distinct.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /**
     * Builds one report tree per readReport call and holds that tree's data references until
     * resolveReferences; each included file is read by a reader of its own.
     */
    private static final class ReportReader {
        /** Data references to resolve once the includes are loaded: {element, field, name}. */
        private final List _references = new ArrayList();

        Object read(Element e, Class c) {
            // Creates an instance of c, sets fields from the tag's attributes, then reads the text
            // of a Value and finally each child tag through readChild.
            Object o = ReportUtils.newInstance(c);
            NamedNodeMap attributes = e.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node a = attributes.item(i);
                Field f = field(c, a.getNodeName());
                // Attributes with no matching field are skipped without error.
                if (f == null) continue;
                if (Style.class.equals(f.getType())) {
                    setChild(o, f, fromCss(a.getNodeValue()));
                } else if (DataElement.class.isAssignableFrom(f.getType())) {
                    // A data reference is only recorded here as {object, field, name} because the
                    // named IQData may come from an include not yet loaded.
                    _references.add(new Object[] { o, f, a.getNodeValue() });
                } else {
                    // Other attributes are converted by the field's declared type, so a malformed
                    // number throws from fromText.
                    ReportUtils.set(f, o, fromText(f.getType(), a.getNodeValue()));
                }
            }
            // A Value reads its text only when the tag has child nodes: <Value/> and
            // <Value></Value> stay null, the missing value, while <Value>12</Value> gives "12".
            if (o instanceof Value && e.hasChildNodes()) {
                ((Value) o).setString(e.getTextContent());
            }
            for (Iterator i = childElements(e).iterator(); i.hasNext();) {
                readChild(o, (Element) i.next());
            }
            return o;
        }

        private void readChild(Object o, Element e) {
            // Dispatches one child tag: CSV and BusinessQuery tags become list items directly,
            // otherwise the tag is matched to a field, and a tag with no field is read as a list
            // item named by its class.
            String tag = e.getTagName();
            if (tag.equals("CSV")) {
                addToList(o, readCsv(e));
                return;
            }
            if (tag.equals("BusinessQuery")) {
                addToList(o, readQuery(e));
                return;
            }
            // The tag is matched first with a lower-case first letter and then as written, so
            // SASFormat, which fails as sASFormat, still finds _SASFormat.
            Field f = field(o.getClass(), Character.toLowerCase(tag.charAt(0)) + tag.substring(1));
            if (f == null) f = field(o.getClass(), tag);
            // No field: the tag must be a model class name, as for items of unwrapped lists, and
            // is dropped when it is not.
            if (f == null) {
                Object item = readItem(e);
                if (item != null) addToList(o, item);
                return;
            }
            // The field's current value decides the kind, so list fields have to exist once the
            // object is created, as the model classes do in their declarations; a null list field
            // falls through to the element case.
            Object value = ReportUtils.get(f, o);
            if (value instanceof ElementList) {
                for (Iterator i = childElements(e).iterator(); i.hasNext();) {
                    Object item = readItem((Element) i.next());
                    if (item != null) ((List) value).add(item);
                }
            } else if (value instanceof List) {
                // A plain list takes each child's value attribute as text.
                for (Iterator i = childElements(e).iterator(); i.hasNext();) {
                    ((List) value).add(((Element) i.next()).getAttribute("value"));
                }
            } else if (f.getType() == String.class) {
                // A String field written as a child tag takes the tag's whole text content,
                // including the text of any nested tags.
                ReportUtils.set(f, o, e.getTextContent());
            } else if (Style.class.equals(f.getType())) {
                // A style child holds one property per attribute, the form the writer uses when
                // CSS styles are off.
                Style style = new Style();
                NamedNodeMap attributes = e.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    style.putProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
                setChild(o, f, style);
            } else {
                // The class comes from the class attribute, else the field's declared type, else
                // the tag name when the field is typed Object; Graph's action, typed Object, thus
                // needs a class attribute or a tag naming a model class, and the field stays unset
                // when neither resolves.
                Class c = e.hasAttribute("class") ? modelClass(e.getAttribute("class"))
                                : f.getType() != Object.class ? f.getType() : modelClass(tag);
                if (c != null) setChild(o, f, read(e, c));
            }
        }

        private Object readItem(Element e) {
            // Returns null for a tag naming no model class, which callers skip.
            Class c = modelClass(e.getTagName());
            return c == null ? null : read(e, c);
        }

        private void setChild(Object o, Field f, Object child) {
            // Element children get this object as parent; a Style or other non-element child is
            // only stored.
            ReportUtils.set(f, o, child);
            if (child instanceof ReportElement && o instanceof ReportElement) {
                ((ReportElement) child).setParent((ReportElement) o);
            }
        }

        /** Adds item to the first list field of o that holds its kind; unknown content is skipped. */
        private void addToList(Object o, Object item) {
            // Which list wins follows the order getStateFields returns; an item that no list
            // accepts is dropped silently.
            for (Iterator i = ReportUtils.getStateFields(o.getClass()).iterator(); i.hasNext();) {
                Object value = ReportUtils.get((Field) i.next(), o);
                if (value instanceof ElementList && ((ElementList) value).getType().isInstance(item)) {
                    ((List) value).add(item);
                    return;
                }
            }
        }

        /**
         * CSV rows: values separated by "," and rows ended by ";" (line breaks between rows are
         * skipped). A quoted value may hold separators and line breaks, with inner quotes doubled;
         * an empty unquoted value is null.
         */
        private ValuesList readCsv(Element e) {
            // The CSV tag's attributes, such as the count or the axes, are read into a new
            // ValuesList first, then its text is split into rows. For example 1,"a,b",; then a
            // line break then "",x; gives two rows: "1", "a,b" and null, then "" and x.
            ValuesList list = (ValuesList) read(e, ValuesList.class);
            String text = e.getTextContent();
            Values row = null;
            StringBuffer value = new StringBuffer();
            // quoted records that the current value had quotes, so an empty quoted value stays an
            // empty string while an empty unquoted one becomes null; inQuotes is whether the
            // scanner is inside them.
            boolean quoted = false;
            boolean inQuotes = false;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (inQuotes) {
                    if (c != '"') {
                        value.append(c);
                    } else if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                        value.append(c);
                        i++;
                    } else {
                        inQuotes = false;
                    }
                } else if (c == '"') {
                    inQuotes = quoted = true;
                } else if (c == ',' || c == ';') {
                    // Each separator ends a value and a semicolon also ends the row; text after
                    // the last semicolon is never added, so every row needs its terminator.
                    if (row == null) row = new Values();
                    Value v = new Value();
                    v.setString(quoted || value.length() > 0 ? value.toString() : null);
                    row.getValues().add(v);
                    value.setLength(0);
                    quoted = false;
                    if (c == ';') {
                        list.getValuesElementList().add(row);
                        row = null;
                    }
                } else if (!((c == '\n' || c == '\r') && row == null && value.length() == 0)) {
                    value.append(c);
                }
            }
            return list;
        }

        private BusinessQuery readQuery(Element e) {
            // Reverses queryNode: olap and distinct are true only for the text true, resultItem is
            // true unless the text is false, usage is set only when present, and unknown child
            // tags are skipped.
            BusinessQuery q = new BusinessQuery();
            q.setSource(attribute(e, "source"));
            q.setOLAP("true".equals(attribute(e, "olap")));
            q.setDistinct("true".equals(attribute(e, "distinct")));
            for (Iterator i = childElements(e).iterator(); i.hasNext();) {
                Element c = (Element) i.next();
                if (c.getTagName().equals("DataItem")) {
                    DataItem item = new DataItem();
                    item.setId(attribute(c, "id"));
                    item.setResultSetID(attribute(c, "resultSetID"));
                    item.setLabel(attribute(c, "label"));
                    if (c.hasAttribute("usage")) item.setUsage(DataItemActionType.valueOf(c.getAttribute("usage")));
                    item.setIntraModelID(attribute(c, "intraModelID"));
                    item.setSASFormat(attribute(c, "SASFormat"));
                    item.setExpression(attribute(c, "expression"));
                    item.setHierarchy(attribute(c, "hierarchy"));
                    item.setResultItem(!"false".equals(attribute(c, "resultItem")));
                    q.getDataItems().add(item);
                } else if (c.getTagName().equals("QueryFilter")) {
                    q.getFilters().add(new QueryFilter(attribute(c, "dataItemId"), attribute(c, "operator"),
                                    attribute(c, "value")));
                }
            }
            return q;
        }

        /**
         * Points data references at the report's IQData of that name (data of the report itself
         * before included data). A name the report does not hold keeps an IQData of that name.
         */
        void resolveReferences(SASReport report) {
            // Two passes fill the map: included IQData first, then the report's own, whose later
            // put replaces an included entry of the same name.
            Map byName = new HashMap();
            List all = report.getData().getIQDataList();
            for (Iterator i = all.iterator(); i.hasNext();) {
                IQData data = (IQData) i.next();
                if (data.getIncludeReference() != null) byName.put(data.getName(), data);
            }
            for (Iterator i = all.iterator(); i.hasNext();) {
                IQData data = (IQData) i.next();
                if (data.getIncludeReference() == null) byName.put(data.getName(), data);
            }
            for (Iterator i = _references.iterator(); i.hasNext();) {
                Object[] ref = (Object[]) i.next();
                IQData data = (IQData) byName.get(ref[2]);
                // Each unresolved reference gets its own new IQData carrying only the name, not
                // added to the report's Data, so two references to the same missing name get
                // different objects.
                if (data == null) {
                    data = new IQData();
                    data.setName((String) ref[2]);
                }
                // The field is set directly, without setChild, so the IQData's parent is not
                // changed.
                ReportUtils.set((Field) ref[1], ref[0], data);
            }
        }
    }

    /**
     * Converts attribute text by declared type: a bad number throws NumberFormatException, any
     * text other than true in any letter case gives false, a Date needs an ISO-8601 instant, and
     * every other type receives the text itself.
     */
    private static Object fromText(Class type, String text) {
        if (type == int.class || type == Integer.class) return Integer.valueOf(text);
        if (type == long.class || type == Long.class) return Long.valueOf(text);
        if (type == double.class || type == Double.class) return Double.valueOf(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
        if (type == java.util.Date.class) return java.util.Date.from(Instant.parse(text));
        return text;
    }

    /**
     * Reads each include of the report's Data through the include handler. The IQData of the
     * included document join the report's Data with the Include as their include reference, and
     * the Include gets the (last) IQData as parent.
     */
    private static void loadIncludes(SASReport report, ReaderConfig config) throws IOException {
        Data data = report.getData();
        for (Iterator i = new ArrayList(data.getIncludeList()).iterator(); i.hasNext();) {
            Include include = (Include) i.next();
            SASReport part;
            // The handler maps the Include's file to a stream, which is closed even when reading
            // it fails.
            InputStream in = config._includeHandler.getInputStream(include.getFile());
            try {
                // Included files are read with no handler and no naming, so includes inside them
                // are not followed, and their own data references resolve within that file before
                // its IQData move here.
                part = readReport(in, new ReaderConfig(null, false, null, null));
            } finally {
                in.close();
            }
            for (Iterator j = new ArrayList(part.getData().getIQDataList()).iterator(); j.hasNext();) {
                IQData included = (IQData) j.next();
                included.setIncludeReference(include);
                data.getIQDataList().add(included);
                // A file with no IQData leaves the Include's parent as it was.
                include.setParent(included);
            }
        }
    }

    /** Names each unnamed data view element class name plus a number not used in the report. */
    private static void nameElements(SASReport report) {
        // Collects every ReportElementBase below the report, records the names already used, null
        // among them, then walks the same order giving each unnamed DataViewElement its getType()
        // text plus the next free number.
        List elements = new ArrayList();
        collect(report, elements);
        Set names = new HashSet();
        for (Iterator i = elements.iterator(); i.hasNext();) {
            names.add(((ReportElementBase) i.next()).getName());
        }
        // One counter serves all types and only grows: with T1 already taken, two unnamed elements
        // whose getType() is T get T2 and T3, and a later one of type U gets U4.
        int n = 0;
        for (Iterator i = elements.iterator(); i.hasNext();) {
            ReportElementBase e = (ReportElementBase) i.next();
            if (e.getName() == null && e instanceof DataViewElement) {
                String name;
                do {
                    name = e.getType() + (++n);
                } while (names.contains(name));
                e.setName(name);
                names.add(name);
            }
        }
    }

    private static void collect(ReportElement e, List elements) {
        // Depth-first in child order through getChildren; the starting element itself is not
        // added, and children that are not ReportElementBase are still descended into.
        for (Iterator i = e.getChildren().iterator(); i.hasNext();) {
            ReportElement child = (ReportElement) i.next();
            if (child instanceof ReportElementBase) elements.add(child);
            collect(child, elements);
        }
    }
}
