/*
 * Writes indented XML to a Writer, three spaces per level. Attributes queued by addAttribute are
 * consumed by the next startTag or emptyTag, which writes them in the order added and then clears
 * the queue. startTag raises the indent level and endTag lowers it, so the calls must pair up for
 * indentation to stay right. Attribute values and content are escaped by normalize unless a caller
 * asks for raw content.
 */
package com.ralnoro.report.render.offline.data.impl;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class XmlWriter {
   private int _tabLevel = 0;
   private final Writer _out;
   
   public XmlWriter(int tabLevel, Writer out) {
      _tabLevel = tabLevel;
      _out = out;
   }
   
   public void endTag(String name) throws IOException {
      endTag(name, true);
   }
   
   public void endTag(String name, boolean tabulate) throws IOException {
      // The level drops before indenting so a closing tag lines up with its opening tag; passing
      // false for tabulate suits a start tag written without a line ending.
      _tabLevel--;
      if (tabulate) {
         tabulate();
      }
      _out.write("</" + name + ">\n");
   }
   
   public void startTag(String name, boolean insertLineEnding) throws IOException {
      tabulate();
      _out.write("<" + name);
      writeAttributes();
      _out.write(">");
      if (insertLineEnding) {
          _out.write("\n");
      }
      // Clearing here keeps queued attributes from leaking onto the next tag.
      _attributes.clear();
      _tabLevel++;
   }
   
   public void startTag(String name) throws IOException {
      startTag(name, true);
   }
   
   public void tabulate() throws IOException {
      for (int i = 0; i < _tabLevel; i++) {
         _out.write("   ");
      }
   }
   
   private static class Attribute {
      final String _name;
      final String _value;
      
      Attribute(String name, String value) {
         _name = name;
         _value = value;
      }
   }
   
   private List _attributes = new ArrayList();
   
   public void addAttribute(String name, String value) {
      // Null values are dropped, so the attribute is left out of the tag entirely rather than
      // written empty.
      if (value != null) {
         _attributes.add(new Attribute(name, value));
      }
   }
   
   public void emptyTag(String name) throws IOException {
      tabulate();
      _out.write("<" + name);
      writeAttributes();
      _out.write("/>\n");
      _attributes.clear();
   }
   
   private void writeAttributes() throws IOException {
      for (int i = 0; i < _attributes.size(); i++) {
         Attribute attribute = (Attribute)_attributes.get(i); 
         _out.write(" " + attribute._name + "=\"" + normalize(attribute._value) + "\"");
      }
   }

   /**
    * Escapes the five XML special characters. Example: a<b & "c" becomes a&lt;b &amp;
    * &quot;c&quot;. A null value gives "".
    */
   public String normalize(String value) {
      // Never set to true, so carriage returns and line feeds fall through to the default case and
      // are copied unchanged.
      boolean canonical = false;
      
      char ch;         
      StringBuffer buffer = new StringBuffer();   
      
      int len = (value != null) ? value.length() : 0;
      for (int i = 0; i < len; i++) {         
         ch = value.charAt(i);
         switch (ch) {
            case '<': {
               buffer.append("&lt;");
               break;
            }
            case '>': {
               buffer.append("&gt;");
               break;
            }
            case '&': {
               buffer.append("&amp;");
               break;
            }
            case '"': {
               buffer.append("&quot;");
               break;
            }
            case '\r': 
            case '\n': { 
               if (canonical) { 
                  buffer.append("&#");                  
                  buffer.append(Integer.toString(ch));  
                  buffer.append(';');  
                  break;
               } 
               // else, default append char 
            }
            default: {  
               buffer.append(ch);  
               break;
            } 
            // Placed after default but still matched, since case order does not affect which label
            // a switch jumps to.
            case '\'': {  
               buffer.append("&apos;");  
               break;
            }   
         } 
      }

      return buffer.toString();
   }
   
   /**
    * Indents, writes the escaped content and ends the line, for text that sits on its own line
    * inside an element.
    */
   public void addNestedContent(String content) throws IOException {
      tabulate();
      addContent(content);
      _out.write("\n");
   }
   
   public void addContent(String content) throws IOException {
      addContent(content, true);
   }
   
   /**
    * With normalize false the text is written raw, so the caller must supply well-formed XML.
    */
   public void addContent(String content, boolean normalize) throws IOException {
      _out.write(normalize ? normalize(content) : content);
   }
}
