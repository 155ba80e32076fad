package com.ralnoro.report.render.offline.view;

import com.ralnoro.report.models.Band;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Container;
import com.ralnoro.report.models.Crumbtrail;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.DisplayFilter;
import com.ralnoro.report.models.Footer;
import com.ralnoro.report.models.Header;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.LinkedContainer;
import com.ralnoro.report.models.PageFooter;
import com.ralnoro.report.models.PageHeader;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportUtils;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.Style;
import com.ralnoro.report.models.View;
import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.VisualContainerInterface;
import com.ralnoro.report.models.VisualElement;
import com.ralnoro.report.models.actions.ReportLinkAction;
import com.ralnoro.report.models.actions.URLAction;
import com.ralnoro.report.models.actions.URLValue;
import com.ralnoro.report.models.conditions.Choose;
import com.ralnoro.report.models.conditions.Condition;
import com.ralnoro.report.models.conditions.If;
import com.ralnoro.report.models.conditions.When;
import com.ralnoro.report.models.data.Data;
import com.ralnoro.report.models.data.DataElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.layout.GriddedConstraint;
import com.ralnoro.report.models.layout.GriddedLayout;
import com.ralnoro.report.models.table.Column;
import com.ralnoro.report.models.table.ColumnGroup;
import com.ralnoro.report.models.table.Columns;
import com.ralnoro.report.models.table.Label;
import com.ralnoro.report.models.table.Row;
import com.ralnoro.report.models.table.RowGroup;
import com.ralnoro.report.models.table.Rows;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.models.text.ControlCharacter;
import com.ralnoro.report.models.text.Date;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.models.text.Span;
import com.ralnoro.report.models.text.StringData;
import com.ralnoro.report.models.text.Text;
import com.ralnoro.report.models.xml.XML;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportModelException;
import com.ralnoro.report.render.models.navigation.NavigationException;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataReportModel;
import com.ralnoro.report.render.offline.report.impl.ReportTraverser;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.services.user.UserContextInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Works on the model in place: transform() replaces and removes elements inside the report that
 * _model holds, so the report that saveReport writes is the converted one, not a copy.
 */
public class EmbeddedViewTransformer {

    /**
     * Supplies the report and the navigation objects, along with data element ids, breadcrumbs,
     * applied filters, prompt values and expression text; its current page locator decides which
     * page's values those lookups return.
     */
    private EmbeddedDataReportModel _model = null;
    private UserContextInterface _uc = null;
    /**
     * Base address used by ReportLinkActionTransform; a trailing slash is added there when it is
     * missing.
     */
    private String _wrsURL = "";

    /**
     * Maps element class to Transform. transformElement looks entries up with getClass(), so a
     * subclass of a listed class that has no entry of its own passes through unchanged.
     */
    private Hashtable _transforms = new Hashtable();
    /**
     * Maps element class to PostTransform. The post pass matches keys with isInstance, so
     * subclasses match too and one element can receive several post-transforms, run in the
     * Hashtable's iteration order, which does not follow insertion order.
     */
    private Hashtable _lastMinuteTransforms = new Hashtable();

    public EmbeddedViewTransformer(EmbeddedDataReportModel model, UserContextInterface uc, String wrsURL) {
        _model = model;
        _uc = uc;
        _wrsURL = wrsURL;

        // Because lookup is by exact class, each container class whose children need converting
        // gets its own key, and each key gets a separate ContainerTransform instance.
        _transforms.put(LinkedContainer.class, new ContainerTransform());
        _transforms.put(Container.class, new ContainerTransform());
        _transforms.put(com.ralnoro.report.models.SASProcessContainer.class, new ContainerTransform());
        _transforms.put(Graph.class, new GraphTransform());
        _transforms.put(Image.class, new ImageTransform());
        _transforms.put(Table.class, new TableTransform());
        _transforms.put(Text.class, new TextTransform());
        // These run only after all sections are transformed, on elements gathered from the
        // finished report.
        _lastMinuteTransforms.put(ByGroupSection.class, new ByGroupSectionTransform());
        _lastMinuteTransforms.put(LinkedContainer.class, new LinkedContainersTransform());
        // Image is in both tables: its transform() just calls postTransform, and the post pass
        // runs it once more on the Images still in the report, looking the file id up again from
        // the model.
        _lastMinuteTransforms.put(Image.class, new ImageTransform());
        // Keyed on ViewElement, so StyleTransform runs on every collected element that is a
        // ViewElement.
        _lastMinuteTransforms.put(ViewElement.class, new StyleTransform());
        _lastMinuteTransforms.put(ReportLinkAction.class, new ReportLinkActionTransform());

    }

    /**
     * Writes the converted report as XML to package/report.srx under workDirectoryName.
     * FileOutputStream does not create missing directories, so the package subdirectory must
     * already exist; otherwise the FileNotFoundException is wrapped in an EmbeddedDataException.
     */
    public void saveReport(String workDirectoryName) throws EmbeddedDataException {
        _model.getSASReport().setCSSStyles(true);

        File reportFile = new File(workDirectoryName, "package/report.srx");

        try {
            // The stream is opened outside the inner try, so the finally block only closes a
            // stream that exists. Any exception from the writer is wrapped, and an IOException
            // from close() reaches the outer catch and is wrapped as well.
            OutputStream reportStream = new FileOutputStream(reportFile);
            try {
                XML.writeReport(_model.getSASReport(), reportStream);
            } catch (Exception e) {
                throw new EmbeddedDataException(e);
            } finally {
                reportStream.close();
            }
        } catch (IOException e) {
            throw new EmbeddedDataException(e);
        }
    }

    /**
     * Runs the conversion in a fixed order: per-section transforms, replacement of nested by-group
     * sections, the post pass, wrapping of several sections under one, then layout and data
     * cleanup. The four listed checked exceptions are printed and swallowed, so cleanup still runs
     * on a partly converted report. Others, such as UnsupportedHybridBygroup or RemoteException,
     * leave through the throws clause and skip the cleanup.
     */
    public void transform() throws Exception {


        try {
            // Nested replacements are recorded here and applied after the loop, because the loop
            // below is still iterating the very lists those replacements would change.
            Hashtable oldToNewSectionMap = new Hashtable();
            SectionNavigationInterface sectionNavigation = this._model.getSectionNavigationInterface();

            // There is one page navigation per top-level section. The same index picks the
            // matching Section from the view, so both must list their sections in the same order.
            for (int sectionIndex = 0; sectionIndex < sectionNavigation.getSectionCount(); sectionIndex++) {
                PageNavigationInterface pageNavigation = this._model.getPageNavigationInterface(sectionIndex);

                // Data is fetched before any page locator of this navigation is handed to the
                // model.
                pageNavigation.retrieveData();

                Section sect = (Section) _model.getSASReport().getView().getSections().get(sectionIndex);

                // A by-group section comes back expanded, one section per page, and takes its place.
                Section newTopSection = transformSection(sect, pageNavigation);
                // Only by-group sections yield a replacement; other sections return null because
                // their elements were already swapped in place.
                if (newTopSection != null) {
                    _model.getSASReport().getView().getSections().set(sectionIndex, newTopSection);
                }

                // Tests the original section, even when it was just replaced above; its
                // subsections are transformed with the same page navigation as their parent.
                if (sect.getSections() != null && sect.getSections().size() > 0) {
                    // If this page has subsections then process them

                    Iterator i = sect.getSections().iterator();
                    while (i.hasNext()) {
                        Section oldSection = (Section) i.next();
                        // A non-null result again comes only from a by-group subsection, and it is
                        // stored for the swap below.
                        Section newSection = transformSection(oldSection, pageNavigation);

                        if (newSection != null) {
                            oldToNewSectionMap.put(oldSection, newSection);
                        }
                    }
                }
            }

            // Fix up Sub Sections
            Enumeration e = oldToNewSectionMap.keys();
            while (e.hasMoreElements()) {
                Section oldSection = (Section) e.nextElement();
                Section newSection = (Section) oldToNewSectionMap.get(oldSection);

                // Inserting the new section at the old one's index and then removing the old one
                // keeps the position. With [A, B, C] and B replaced by B2, the add gives [A, B2,
                // B, C] and the remove gives [A, B2, C].
                oldSection.getParentSection().getSections().add(
                                oldSection.getParentSection().getSections().indexOf(oldSection), newSection);
                oldSection.getParentSection().getSections().remove(oldSection);
            }

            // Perform any modification that still needs to be made after all
            // items have been transformed
            Iterator i = getElementListForTransformMap(_model.getSASReport(), _lastMinuteTransforms).iterator();
            // The element list is gathered once, before any post-transform runs, so elements
            // removed by one post-transform are still visited and elements added by one are not.
            while (i.hasNext()) {
                ReportElement re = (ReportElement) i.next();

                // Each key class the element is an instance of runs its post-transform on it; an
                // Image, for example, matches the Image key and, if it is a ViewElement, the
                // ViewElement key too.
                Iterator j = _lastMinuteTransforms.entrySet().iterator();
                while (j.hasNext()) {
                    Map.Entry entry = (Map.Entry) j.next();
                    Class c = (Class) entry.getKey();
                    if (c.isInstance(re)) {
                        ((PostTransform) entry.getValue()).postTransform(_model.getSASReport(), re);
                    }
                }
            }

            // If the number of Sections in the view is more than 1, we need to
            // take all of them
            // and group them under a parent section.
            if (_model.getSASReport().getView().getSections().size() > 1) {
                Section topSection = new Section();

                // Taking index 0 until the list is empty moves the sections into the new parent in
                // their original order.
                while (_model.getSASReport().getView().getSections().size() > 0) {
                    topSection.getSections().add(_model.getSASReport().getView().getSections().remove(0));
                }
                _model.getSASReport().getView().getSections().add(topSection);
            }
        } catch (DataConnectionException dce) {
            dce.printStackTrace();
        } catch (EmbeddedDataException ede) {
            ede.printStackTrace();
        } catch (NavigationException ne) {
            ne.printStackTrace();
        } catch (ReportModelException rme) {
            rme.printStackTrace();
        }

        // Runs outside the try, so it also runs after one of the swallowed exceptions above.
        modifyGriddedLayout(_model.getSASReport());
        removeLiveIQDataElements(_model.getSASReport());

        // The wrapping step leaves at most one view section, so this test holds only when a caught
        // exception ended the try before that step.
        if (_model.getSASReport().getView().getSections().size() > 1) {
            ((Section) _model.getSASReport().getView().getSections().get(0)).getInlineStyle().removeProperty(
                            "pageBreakAfter");
        }
    }

    /**
     * Expands a by-group section into a new Section whose children are generated sections: one per
     * page for a break of "after", one chain per flattened row for "no", and none for any other
     * break value. Other sections are transformed in place and null is returned, which callers
     * read as keeping the original.
     */
    private Section transformSection(Section sect, PageNavigationInterface pageNavigation)
                    throws NavigationException, ReportModelException, EmbeddedDataException, IllegalStateException,
                    RemoteException, UnsupportedHybridBygroup {
        // Collects the generated sections; it is returned only from the by-group branch.
        Section retval = new Section();

        if (sect instanceof ByGroupSection) {
            ByGroupSection byGroupSection = (ByGroupSection) sect;

            // The break value is compared ignoring case, so "After" and "AFTER" take this branch
            // too.
            if (byGroupSection.getBreak().equalsIgnoreCase("after")) {
                for (int pageIndex = 0; pageIndex < pageNavigation.getPageCount(); pageIndex++) {
                    PageLocatorInterface pageLocator = pageNavigation.getPageLocatorInterface(pageIndex);
                    // Set before any element of this page is copied, so transforms and model
                    // lookups read this page's data.
                    _model.setPageLocator(pageLocator);

                    Container container = new Container();

                    // Create a section with a pageBreakAfter art it and add the
                    // container to it
                    // to break pages
                    Section newAddedSection = new Section();
                    newAddedSection.getBody().getVisualElements().add(container);
                    retval.getSections().add(newAddedSection);

                    // The page container sits in column 1, row pageIndex + 1: page 0 goes to row 1
                    // and page 2 to row 3, even though each container is the only body element of
                    // its own generated section.
                    GriddedConstraint containerConstraint = new GriddedConstraint();
                    containerConstraint.setColumn(1);
                    containerConstraint.setRow(pageIndex + 1);
                    container.setConstraint(containerConstraint);

                    // Each generated section carries a page break after itself, so consecutive
                    // by-group pages are separated.
                    Style pagebreak = new Style();
                    pagebreak.putProperty("pageBreakAfter", "always");

                    newAddedSection.setInlineStyle(pagebreak);

                    // Determine if this section contains both By Break and Flat
                    // By Groups
                    // (these are unsupported)
                    ArrayList sections = new ArrayList();
                    // Breadth-first search of the section and all its nested sections for a
                    // by-group section whose break is "no"; mixing both kinds throws. The search
                    // runs again for each page and is never reached when the page count is zero.
                    sections.add(sect);

                    boolean hasFlattenedByGroupSection = false;
                    while (sections.size() > 0) {
                        Section s = (Section) sections.remove(0);
                        if ((s instanceof ByGroupSection) && ((ByGroupSection) s).getBreak().equals("no")) {
                            hasFlattenedByGroupSection = true;
                            break;
                        }

                        if (s.getSections().size() > 0) {
                            sections.addAll(s.getSections());
                        }
                    }

                    if (hasFlattenedByGroupSection) {
                        // Thrown before this page's elements are copied; transform() does not
                        // catch this type, so it ends the whole conversion.
                        throw new UnsupportedHybridBygroup();
                    }

                    // Copy all items from the section, including those in
                    // nested sections, out to this container
                    ArrayList all = new ArrayList();
                    // Gathers visual elements from this section and from its nested sections.
                    // Containers are collected but not entered, so their children travel inside
                    // the container's copy.
                    addAllItemsAndNestedSectionItemsToList(byGroupSection, all);

                    Iterator iterator = all.iterator();
                    while (iterator.hasNext()) {
                        VisualElement ve = (VisualElement) iterator.next();
                        // Each page gets fresh copies so that its values do not overwrite another
                        // page's. The copy takes the original's parent so that transforms and the
                        // header/footer test below see where the element sat. The cast requires
                        // each collected element to be a DataViewElement.
                        DataViewElement copy = (DataViewElement) ReportUtils.copyElement(ve);
                        copy.setParent(ve.getParent());

                        // The result may be a different type, such as an Image or a Container in
                        // place of a Graph.
                        DataViewElement postTransform = transformElement(copy);
                        // A null result keeps the copy (a Table without a data reference).
                        if (postTransform == null) {
                            postTransform = copy;
                        }
                        VisualElement postTransformVisualElement = (VisualElement) postTransform;

                        // A Container keeps its own constraint: ContainerTransform returns the
                        // copied container as it is, and GraphTransform gives its new container
                        // the graph's constraint.
                        if (!(postTransformVisualElement instanceof Container)) {
                            postTransformVisualElement.setConstraint(ve.getConstraint());
                        }
                        // Elements that sat in a Header or Footer go to the generated section's
                        // header or footer. Everything else, containers included (both remaining
                        // branches do the same), goes into the page container.
                        if (ve.getParent() instanceof Header) {
                            newAddedSection.getHeader().getVisualElements().add(postTransform);
                        } else if (ve.getParent() instanceof Footer) {
                            newAddedSection.getFooter().getVisualElements().add(postTransform);
                        } else if (ve instanceof Container) {
                            container.getVisualElements().add(postTransform);
                        } else {
                            container.getVisualElements().add(postTransform);
                        }
                    }
                }
            } else if (byGroupSection.getBreak().equalsIgnoreCase("no")) {
                // Flattened by-groups are all read through the first page's locator. Its flattened
                // data holds a grid of locators, with one row per output row and one column per
                // nesting level.
                PageLocatorInterface pageLocator = pageNavigation.getPageLocatorInterface(0);
                _model.setPageLocator(pageLocator);

                SimplePageLocator[][] flattenedByGroupData = pageLocator.getFlattenedByGroupData()
                                .getFlattenedByGroupPageLocators();
                // flattenedByGroupData[i][j] is the locator for output row i at nesting level j;
                // each row i becomes one generated section in retval, with nested generated
                // sections for the deeper levels.
                for (int i = 0; i < flattenedByGroupData.length; i++) {
                    Section currentSectionToAddTo = new Section();
                    Section currentSectionToSearch = byGroupSection;
                    retval.getSections().add(currentSectionToAddTo);

                    ArrayList currentItems = new ArrayList();
                    // Walks levels while both the row and the section chain last. With a row of
                    // three locators and a by-group section nested two deep, j takes 0 and 1, and
                    // the loop ends because the section chain is exhausted.
                    for (int j = 0; (j < flattenedByGroupData[i].length) && (currentSectionToSearch != null); j++) {
                        // The shared flattened data is pointed at this level's locator before the
                        // elements are collected and transformed, so their lookups read this
                        // level's values.
                        pageLocator.getFlattenedByGroupData().setPageLocator(flattenedByGroupData[i][j]);

                        // Collect Data Items from this section - only those
                        // that are not in nested sections
                        currentItems.clear();
                        // Only this level's elements are collected: nested by-group sections are
                        // not entered, and their elements are collected at the next j.
                        addAllItemsNotInNestedByGroupSectionToList(currentSectionToSearch, currentItems);

                        // Transform Items
                        Iterator currentItemsIterator = currentItems.iterator();
                        while (currentItemsIterator.hasNext()) {
                            VisualElement ve = (VisualElement) currentItemsIterator.next();
                            DataViewElement copy = (DataViewElement) ReportUtils.copyElement(ve);
                            copy.setParent(ve.getParent());

                            DataViewElement postTransform = transformElement(copy);
                            if (postTransform == null) {
                                postTransform = copy;
                            }
                            VisualElement postTransformVisualElement = (VisualElement) postTransform;

                            if (!(postTransformVisualElement instanceof Container)) {
                                postTransformVisualElement.setConstraint(ve.getConstraint());
                            }
                            if (ve.getParent() instanceof Header) {
                                currentSectionToAddTo.getHeader().getVisualElements().add(postTransform);
                            } else if (ve.getParent() instanceof Footer) {
                                currentSectionToAddTo.getFooter().getVisualElements().add(postTransform);
                            } else {
                                // Elements outside headers and footers go straight into the
                                // generated section's body, not into a container as in the "after"
                                // branch.
                                currentSectionToAddTo.getBody().getVisualElements().add(postTransform);
                            }
                        }

                        // Move on to the first nested section to gather the
                        // next set of data
                        if (currentSectionToSearch.getSections().size() > 0) {
                            // A new generated section is nested under the current one before the
                            // next level's elements arrive, so the output chain mirrors the source
                            // chain.
                            Section previousSection = currentSectionToAddTo;
                            currentSectionToAddTo = new Section();
                            previousSection.getSections().add(currentSectionToAddTo);
                            // Only the first nested section is followed; later sibling sections
                            // are not visited in this branch.
                            currentSectionToSearch = (Section) currentSectionToSearch.getSections().get(0);
                        } else {
                            currentSectionToSearch = null;
                        }
                    }

                    // Then for each row set the pageLocator to the appropriate
                    // flattenedBy values as we iterate through the sections,
                    // ensure we get the right values and then only collect
                    // elements that belong to the current section and then
                    // transform those elements. Stop when we either run out of
                    // rows, or there is no longer a section to page through

                }
            }

            return retval;
        } else {
            // Skip a section that has subsections and more than one page.
            if ((pageNavigation.getPageCount() > 1) && (sect.getSections().size() > 0)) {
                // Returning null keeps the original section in place; transform() still hands its
                // subsections to transformSection one at a time.
                return null;
            }

            // Containers are collected but not entered, because ContainerTransform converts their
            // children itself. The list holds instances of any key class, though transformElement
            // only converts exact-class matches.
            ArrayList dataViewElements = getElementListForTransformMap(sect, _transforms);

            // With zero pages, or with several pages (and no subsections, since that case returned
            // above), no locator is set here, so lookups use whatever locator the model already
            // holds.
            if (pageNavigation.getPageCount() == 1) {
                // If we only have one page, then we will assume the page is
                // correct.
                _model.setPageLocator(pageNavigation.getPageLocatorInterface(0));
            }

            // Elements are taken in traversal order until the list is empty.
            while (dataViewElements.size() > 0) {
                DataViewElement element = (DataViewElement) dataViewElements.remove(0);

                // Transform the element
                DataViewElement postTransform = transformElement(element);

                // A null result (a Table without a data reference) fails the instanceof test, so
                // the original element stays where it is.
                if ((element instanceof VisualElement) && (postTransform instanceof VisualElement)) {
                    VisualElement ve = (VisualElement) element;
                    VisualElement postTransformVisualElement = (VisualElement) postTransform;

                    // Unlike in the by-group branches, the constraint is copied onto containers
                    // too.
                    postTransformVisualElement.setConstraint(ve.getConstraint());

                    // The replacement is appended at the end of the parent's list, not at the old
                    // index: for [G, T] with G turned into an Image, the list becomes [T, Image].
                    // A ContainerTransform result is the same container, so it simply moves to the
                    // end.
                    VisualContainerInterface parent = ve.getParentContainer();

                    // An element without a parent container is transformed but not swapped into
                    // the tree.
                    if (parent != null) {
                        parent.getVisualElements().remove(element);
                        parent.getVisualElements().add(postTransformVisualElement);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Collects the visual elements of one by-group level. The traversal enters the starting
     * section but no nested by-group section, and it collects containers without entering them.
     */
    private void addAllItemsNotInNestedByGroupSectionToList(final Section section, final ArrayList list) {
        ReportTraverser reportTraverser = new ReportTraverser();
        reportTraverser.registerAction(VisualElement.class, new ViewElementCommand() {
            public boolean execute(ReportElement element) throws EmbeddedDataException {
                list.add(element);

                if (element instanceof Container) {
                    // Skip Containers
                    return false;
                } else {
                    return true;
                }
            }
        });

        reportTraverser.registerAction(ByGroupSection.class, new ViewElementCommand() {
            public boolean execute(ReportElement element) throws EmbeddedDataException {
                // Compared by identity, so the starting section gets true and is entered even
                // though it is itself a ByGroupSection.
                if (section == element) {
                    return true;
                } else {
                    // If we find a nested bygroup section
                    // we don't want to examine it's children
                    return false;
                }
            }
        });

        // Traversal errors are printed, and the list keeps whatever was collected before the
        // failure.
        try {
            reportTraverser.traverse(section);
        } catch (EmbeddedDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the method above but without the by-group command, so nested sections of any kind are
     * walked and their elements collected too.
     */
    private void addAllItemsAndNestedSectionItemsToList(final Section section, final ArrayList list) {
        ReportTraverser reportTraverser = new ReportTraverser();
        reportTraverser.registerAction(VisualElement.class, new ViewElementCommand() {
            public boolean execute(ReportElement element) throws EmbeddedDataException {
                list.add(element);

                if (element instanceof Container) {
                    // Skip Containers
                    return false;
                } else {
                    return true;
                }
            }
        });

        try {
            reportTraverser.traverse(section);
        } catch (EmbeddedDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the element itself when its data is typed MDEmbedded or 2DEmbedded and it is not a
     * Graph. Otherwise it returns the result of the Transform registered for its exact class, or
     * the element unchanged when none is registered. Any non-null data is cast to IQData.
     */
    private DataViewElement transformElement(DataViewElement element) throws EmbeddedDataException {


            DataElement data = element.getData();
            if (data != null && (((IQData) data).getDataType().equals("MDEmbedded") || ((IQData) data).getDataType().equals("2DEmbedded")) && !(element instanceof Graph)) {
                //if the IQData element is of type MDEmbedded or 2DEmbedded and the element isn't a graph, 
                //then return the element untransformed
                return element;
            }
        
                
            DataViewElement postTransform = element;

        // containsKey is called on getClass(), so a subclass of Table, for example, is not
        // converted unless it has its own entry.
        if (_transforms.containsKey(element.getClass())) {
            // Transform the element
            postTransform = ((Transform) _transforms.get(element.getClass())).transform(_model.getSASReport(), element);
        }

        return postTransform;
    }

    /**
     * Drops the data entries that hold no embedded data after the conversion.
     */
    private void removeLiveIQDataElements(SASReport report) {
        Data d = report.getData();

        if (d != null) {
            for (int i = 0; i < d.getIQDataList().size(); i++) {
                if (((IQData) d.getIQDataList().get(i)).getEmbeddedDataCount() == 0) {
                    d.getIQDataList().remove(d.getIQDataList().get(i));
                    // Stepping i back after a removal rechecks the entry that slid into slot i.
                    // For embedded counts [a=0, b=2, c=0], a is removed at i=0, b is checked at
                    // i=0 again and kept, and c is removed at i=1.
                    i--;
                }
            }
        }
    }

    private ByGroupSection getByGroupSection(ReportElement re) {
        if (re == null) {
            return null;
        } else if (re.getParent() instanceof ByGroupSection) {
            return (ByGroupSection) re.getParent();
        } else {
            return getByGroupSection(re.getParent());
        }
    }

    /**
     * Containers are not entered here (goIntoContainers is false), in line with the section path,
     * where ContainerTransform handles their contents.
     */
    private ArrayList getElementListForTransformMap(Section section, Map transformationMap) {
        ArrayList retval = new ArrayList();
        ReportTraverser reportTraverser = setupTraverser(transformationMap, retval, false);

        try {
            reportTraverser.traverse(section);
        } catch (EmbeddedDataException e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Scans the whole report, entering containers, then the condition, action, format, comment and
     * property lists with their children. Each match is added once, even when it is reached both
     * ways.
     */
    private ArrayList getElementListForTransformMap(SASReport report, Map transformationMap) {
        ArrayList retval = new ArrayList();
        ReportTraverser reportTraverser = setupTraverser(transformationMap, retval, true);

        try {
            reportTraverser.traverse(report);

            // Gather Conditions
            if (report.getConditions() != null) {
                getElementListForTransformMap(report.getConditions().getConditionList(), transformationMap, retval);
            }

            // Gather Actions
            if (report.getActions() != null) {
                getElementListForTransformMap(report.getActions().getActionList(), transformationMap, retval);
            }

            // Gather Formats
            if (report.getFormats() != null) {
                this.getElementListForTransformMap(report.getFormats().getFormats(), transformationMap, retval);
            }
            // Gather Comments
            if (report.getComments() != null) {
                this.getElementListForTransformMap(report.getComments().getCommentList(), transformationMap, retval);
            }
            // Gather Properties
            if (report.getProperties() != null) {
                this.getElementListForTransformMap(report.getProperties().getPropertyList(), transformationMap, retval);
            }
        } catch (EmbeddedDataException e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Recursive walk over a plain element list and its children. Because of the contains check, an
     * element is added once however many key classes it is an instance of.
     */
    private void getElementListForTransformMap(List elementList, Map transformationMap, List matches) {
        Iterator e = elementList.iterator();

        while (e.hasNext()) {
            ReportElement re = (ReportElement) e.next();

            Iterator it = transformationMap.keySet().iterator();
            while (it.hasNext()) {
                Class clazz = (Class) it.next();
                if (clazz.isInstance(re) && !matches.contains(re)) {
                    matches.add(re);
                }
            }

            if (re.getChildren().size() > 0) {
                getElementListForTransformMap(re.getChildren(), transformationMap, matches);
            }
        }
    }

    /**
     * Builds a traverser that registers one shared command for every key class. The command adds
     * matching elements to retval once each and reports containers as not to be entered unless
     * goIntoContainers is true.
     */
    private ReportTraverser setupTraverser(final Map transformationMap, final ArrayList retval,
                    final boolean goIntoContainers) {
        ViewElementCommand command = new ViewElementCommand() {
            public boolean execute(ReportElement element) throws EmbeddedDataException {
                Iterator i = transformationMap.keySet().iterator();
                while (i.hasNext()) {
                    Class c = (Class) i.next();

                    if (c.isInstance(element) && !retval.contains(element)) {
                        retval.add(element);
                    }
                }

                if ((element instanceof Container) && !goIntoContainers) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        ReportTraverser reportTraverser = new ReportTraverser();

        Iterator i = transformationMap.keySet().iterator();
        while (i.hasNext()) {
            Class c = (Class) i.next();
            reportTraverser.registerAction(c, command);
        }

        return reportTraverser;
    }

    /**
     * Builds a display filter from a flat list of strings, returning null for a null or empty
     * list. Entries alternate bold and normal weight by index: for ["a", "b", "c"] the spans are
     * bold, normal, bold, all wrapped in one outer span.
     */
    private DisplayFilter createDisplayFilter(List appliedFilter) {
        DisplayFilter displayFilter = null;
        if ((appliedFilter != null) && (appliedFilter.size() != 0)) {
            Span spans = new Span();
            for (int i = 0; i < appliedFilter.size(); i++) {
                Span s = new Span();
                s.getRichTextElements().add(new StringData((String) appliedFilter.get(i)));
                if ((i % 2) == 0) {
                    s.getInlineStyle().putProperty("fontWeight", "bold");
                } else {
                    s.getInlineStyle().putProperty("fontWeight", "normal");
                }
                spans.getRichTextElements().add(s);
            }
            displayFilter = new DisplayFilter();
            displayFilter.getRichTextElements().add(spans);
        }
        return displayFilter;
    }

    /**
     * Builds a crumbtrail with one span per entry and a line break between entries but not after
     * the last, so three entries give five rich text elements. Null or empty input returns null.
     */
    private Crumbtrail createCrumbtrail(String[] breadCrumb) {
        Crumbtrail crumbtrail = null;
        if ((breadCrumb != null) && (breadCrumb.length != 0)) {
            crumbtrail = new Crumbtrail();
            for (int i = 0; i < breadCrumb.length; i++) {
                StringData sd = new StringData(breadCrumb[i]);
                Span s = new Span();
                s.getRichTextElements().add(sd);
                crumbtrail.getRichTextElements().add(s);
                if (i != (breadCrumb.length - 1)) {
                    crumbtrail.getRichTextElements().add(ControlCharacter.newLineBreak());
                }
            }
        }
        return crumbtrail;
    }

    /**
     * Clears fixed sizes on page headers, page footers, and the header, body and footer bands of
     * the view's top-level sections; sections nested inside those are not walked here.
     */
    private void modifyGriddedLayout(SASReport report) {
        Iterator i = report.getView().getPageSetup().getPageHeaders().iterator();

        while (i.hasNext()) {
            changeLayoutForBand((PageHeader) i.next());
        }

        i = report.getView().getPageSetup().getPageFooters().iterator();

        while (i.hasNext()) {
            changeLayoutForBand((PageFooter) i.next());
        }

        i = report.getView().getSections().iterator();

        while (i.hasNext()) {
            Section s = (Section) i.next();
            changeLayoutForBand(s.getHeader());
            changeLayoutForBand(s.getBody());
            changeLayoutForBand(s.getFooter());
        }
    }

    private void changeLayoutForBand(Band b) {
        // The cast requires the band's layout to be a GriddedLayout; containers nested at any
        // depth are then handled through changeLayout(Container).
        changeLayout((GriddedLayout) b.getLayout());

        Iterator iterator = b.getChildren().iterator();
        while (iterator.hasNext()) {
            ReportElement re = (ReportElement) iterator.next();
            if (re instanceof Container) {
                changeLayout((Container) re);
            }
        }
    }

    /**
     * Does the same for a container and, recursively, for each container inside it; the cast again
     * requires a GriddedLayout.
     */
    private void changeLayout(Container container) {
        changeLayout((GriddedLayout) container.getLayout());
        Iterator iterator = container.getChildren().iterator();
        while (iterator.hasNext()) {
            ReportElement re = (ReportElement) iterator.next();
            if (re instanceof Container) {
                changeLayout((Container) re);
            }
        }
    }

    /**
     * Row heights and column widths are cleared; the children's constraints are left alone.
     */
    private void changeLayout(GriddedLayout gl) {
        gl.setRowHeight(null);
        gl.setColumnWidth(null);
    }

    private interface NeedTransform {
        boolean needsTransformation(ReportElement element);
    }

    /**
     * Replaces an element. The result can be the same element, a different one (a Graph becomes an
     * Image or a Container) or null, which callers read as keeping the element.
     */
    private interface Transform extends NeedTransform {
        DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException;
    }

    /**
     * Changes the finished report in place after all sections are converted; nothing is returned,
     * so any replacement has to be made inside the report by the implementation.
     */
    private interface PostTransform extends NeedTransform {
        void postTransform(SASReport report, ReportElement element);
    }

    /**
     * Converts the direct children of a container. Each child is copied, the copy gets the
     * original's parent, and it goes through transformElement, which re-enters this class for
     * nested containers. The container itself is returned, so the caller keeps the same object.
     */
    private class ContainerTransform implements Transform {
        public DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException {
            Container c = (Container) element;

            Iterator i = c.getVisualElements().iterator();
            Hashtable oldToNewElementsMap = new Hashtable();

            while (i.hasNext()) {
                DataViewElement oldElement = (DataViewElement) i.next();
                DataViewElement newElement = (DataViewElement) ReportUtils.copyElement(oldElement);
                newElement.setParent(oldElement.getParent());

                newElement = transformElement(newElement);

                // A null result (a Table without a data reference) leaves the original child in
                // place.
                if (newElement != null) {
                    oldToNewElementsMap.put(oldElement, newElement);
                }
            }

            // Swaps happen after the loop so the list is not changed while it is iterated. The
            // order of the Hashtable keys does not matter, because each swap uses the old child's
            // current index: [x, y] becomes [x, y2, y], then [x, y2].
            Enumeration e = oldToNewElementsMap.keys();
            while (e.hasMoreElements()) {
                DataViewElement oldElement = (DataViewElement) e.nextElement();
                DataViewElement newElement = (DataViewElement) oldToNewElementsMap.get(oldElement);

                c.getVisualElements().add(c.getVisualElements().indexOf(oldElement), newElement);
                c.getVisualElements().remove(oldElement);
            }

            return c;
        }

        public boolean needsTransformation(ReportElement element) {
            // Do we always want to traverse a container?
            return true;
        }
    }

    /**
     * Replaces a graph with an Image whose file is ./graphs/ followed by the model's id for the
     * graph. With no filter and no crumbs, the bare Image is returned; otherwise a one-column grid
     * container stacks the filter text, the crumb text and the image, in that order.
     */
    private final class GraphTransform implements Transform {
        public DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException {
            String filepath = "";

            try {
                // A graph the model has no id for stays unchanged; other exceptions from the
                // lookup propagate.
                filepath = _model.getDataViewElementId(element);
            } catch (NoSuchElementException e) {
                // For now we'll catch this exception but we should eventually
                // throw an exception to let the user know there's a problem
                // with their data
                return element;
            }

            // Holds the next free grid row. With both filter and crumbs, the filter takes row 1,
            // the crumbs row 2 and the image row 3, and 3 and 1 are passed as the layout's first
            // two arguments. With crumbs alone, they take row 1 and the image row 2.
            int row = 1;

            String breadCrumbText = _model.getBreadCrumb(element);
            String[] breadCrumbs = new String[0];
            if (breadCrumbText != null) {
                // The breadcrumb text gives one crumb per line.
                breadCrumbs = breadCrumbText.split("\n");
            }

            List appliedFilter = _model.getAppliedFilter(element);

            Graph graph = (Graph) element;

            Image image = new Image();
            image.setFile("./graphs/" + filepath);
            // The image takes over the graph's action, so an action attached to the graph carries
            // over to the image.
            image.setAction(graph.getAction());

            if (((appliedFilter == null) || (appliedFilter.size() <= 0))
                            && ((breadCrumbs == null) || (breadCrumbs.length == 0))) {
                return image;
            } else {
                Container newContainer = new Container();
                // The container takes the graph's constraint, which must be a GriddedConstraint
                // because its alignment is copied into each cell below.
                newContainer.setConstraint(graph.getConstraint());

                if ((appliedFilter != null) && (appliedFilter.size() > 0)) {
                    Span spans = new Span();

                    for (int i = 0; i < appliedFilter.size(); i++) {
                        Span s = new Span();
                        s.getRichTextElements().add(new StringData((String) appliedFilter.get(i)));
                        if ((i % 2) == 0) {
                            s.getInlineStyle().putProperty("fontWeight", "bold");
                        } else {
                            s.getInlineStyle().putProperty("fontWeight", "normal");
                        }
                        spans.getRichTextElements().add(s);
                    }

                    Text t = new Text();

                    // A fresh, empty DisplayFilter is attached to the graph before its effective
                    // visibility is read, and a hidden result hides the filter Text t with display
                    // none.
                    DisplayFilter df = new DisplayFilter();
                    graph.setDisplayFilter(df);
                    if ((df.getEffectiveStylePropertyValue("visibility") != null)
                                    && (df.getEffectiveStylePropertyValue("visibility").equalsIgnoreCase("hidden"))) {
                        t.getInlineStyle().putProperty("display", "none");
                    }

                    t.getRichTextElements().add(spans);
                    newContainer.getVisualElements().add(t);

                    GriddedConstraint appliedFilterConstraint = new GriddedConstraint();
                    appliedFilterConstraint.setRow(row++);
                    appliedFilterConstraint.setColumn(1);
                    appliedFilterConstraint.setHalign(((GriddedConstraint) newContainer.getConstraint()).getHalign());
                    appliedFilterConstraint.setValign(((GriddedConstraint) newContainer.getConstraint()).getValign());
                    t.setConstraint(appliedFilterConstraint);
                }

                if ((breadCrumbs != null) && (breadCrumbs.length > 0)) {
                    Text t = new Text();

                    for (int i = 0; i < breadCrumbs.length; i++) {
                        StringData sd = new StringData(breadCrumbs[i]);

                        Span s = new Span();
                        s.getRichTextElements().add(sd);
                        t.getRichTextElements().add(s);

                        if (i != (breadCrumbs.length - 1)) {
                            t.getRichTextElements().add(ControlCharacter.newLineBreak());
                        }
                    }

                    // Same pattern for the crumbtrail: it is attached first, then a hidden
                    // effective visibility hides the crumb text.
                    Crumbtrail ct = new Crumbtrail();
                    graph.setCrumbtrail(ct);
                    if ((ct.getEffectiveStylePropertyValue("visibility") != null)
                                    && (ct.getEffectiveStylePropertyValue("visibility").equalsIgnoreCase("hidden"))) {
                        t.getInlineStyle().putProperty("display", "none");
                    }

                    newContainer.getVisualElements().add(t);

                    GriddedConstraint breadCrumbConstraint = new GriddedConstraint();
                    breadCrumbConstraint.setRow(row++);
                    breadCrumbConstraint.setColumn(1);
                    breadCrumbConstraint.setHalign(((GriddedConstraint) newContainer.getConstraint()).getHalign());
                    breadCrumbConstraint.setValign(((GriddedConstraint) newContainer.getConstraint()).getValign());
                    t.setConstraint(breadCrumbConstraint);
                }

                GriddedConstraint imageConstraint = new GriddedConstraint();

                imageConstraint.setRow(row);
                imageConstraint.setColumn(1);

                imageConstraint.setHalign(((GriddedConstraint) newContainer.getConstraint()).getHalign());
                imageConstraint.setValign(((GriddedConstraint) newContainer.getConstraint()).getValign());
                image.setConstraint(imageConstraint);

                // The layout is sized after the rows are counted; row is the image's row, which is
                // the last one.
                newContainer.setLayout(new GriddedLayout(row, 1, null, null, null));

                newContainer.getVisualElements().add(image);

                return newContainer;
            }
        }

        public boolean needsTransformation(ReportElement element) {
            return true;
        }
    }

    /**
     * Points an Image at ./images/ followed by the model's id for it. transform() and the post
     * pass both run the same lookup, so the file is set from the model each time rather than from
     * its current value. An Image the model has no id for is left unchanged without a message,
     * while an EmbeddedDataException is printed.
     */
    private final class ImageTransform implements Transform, PostTransform {
        public DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException {
            Image image = (Image) element;

            postTransform(report, image);

            return image;
        }

        public void postTransform(SASReport report, ReportElement element) {
            try {
                String filepath = _model.getDataViewElementId((DataViewElement) element);

                Image image = (Image) element;
                image.setFile("./images/" + filepath);
            } catch (EmbeddedDataException e) {
                System.err.println("Exception = " + e.getMessage());
                e.printStackTrace(System.err);
            }

            catch (NoSuchElementException e) {
            }
        }

        public boolean needsTransformation(ReportElement element) {
            return true;
        }
    }

    /**
     * Converts a table in place, or returns null when the model has no data reference for it,
     * which callers read as keeping the table. The crumbtrail and display filter come from the
     * model's breadcrumb and filter lists, and tables of type MD get their variables and labels
     * rewritten. The table is then rebound to the data entry whose include matches the data
     * reference.
     */
    private final class TableTransform implements Transform {
        public DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException {
            // Breadcrumb and filter are looked up before the null check, so their lookup failures
            // propagate even for tables that are then kept.
            String entry = _model.getBreadCrumb(element);
            String[] breadCrumbs = new String[0];
            if (entry != null) {
                breadCrumbs = entry.split("\n");
            }

            List appliedFilter = _model.getAppliedFilter(element);

            String dataRef = _model.getDataViewElementId(element);

            Table table = (Table) element;

            if (dataRef == null) {
                return null;
            }

            Crumbtrail ct = createCrumbtrail(breadCrumbs);
            if (ct != null) {
                table.setCrumbtrail(ct);
                // A hidden effective visibility on the attached crumbtrail is turned into display
                // none on its inline style.
                if ((ct.getEffectiveStylePropertyValue("visibility") != null)
                                && (ct.getEffectiveStylePropertyValue("visibility").equalsIgnoreCase("hidden"))) {
                    ct.getInlineStyle().putProperty("display", "none");
                }
            }

            DisplayFilter df = createDisplayFilter(appliedFilter);
            if (df != null) {
                table.setDisplayFilter(df);
                if ((df.getEffectiveStylePropertyValue("visibility") != null)
                                && (df.getEffectiveStylePropertyValue("visibility").equalsIgnoreCase("hidden"))) {
                    df.getInlineStyle().putProperty("display", "none");
                }
            }

            if (table.determineTableType().equals("MD")) {
                // Variables are rewritten first, so columns and rows whose lookup failed already
                // have a null variable and count as wildcards in fixTableStyle.
                fixColumnAndRowVariables(table);
                fixTableStyle(table);
            }

            IQData iqData = null;

            // The first include whose context name plus ".xml" starts the data reference wins.
            // With context names "t1" and "t10", a reference starting "t10.xml" does not match
            // "t1", because ".xml" must follow the name directly.
            Iterator i = _model.getSASReport().getData().getIncludeList().iterator();
            while (i.hasNext()) {
                Include file = (Include) i.next();

                if (dataRef.startsWith(file.getContextName() + ".xml")) {
                    // The include's parent is cast to IQData; that is the data entry the table is
                    // rebound to.
                    iqData = (IQData) file.getParent();
                    break;
                }
            }

            // Without a matching include, the table keeps its current data.
            if (iqData != null) {
                table.setData(iqData);
            }

            return table;
        }

        /**
         * Gives each column and row group a label (right-aligned for columns, left for rows), then
         * adds at most one wildcard column and one wildcard row. A column or row counts as a
         * wildcard when its variable is null or empty. The first group, in reverse visit order,
         * whose list has no wildcard receives one; only when no group received one do Columns and
         * Rows lists not directly under a group get one.
         */
        private void fixTableStyle(Table table) {
            // Go through the column and row groups and if they have no label
            // add an empty one
            // column group labels are aligned right, row group labels left

            ReportElementTraverser reportTraverser = new ReportElementTraverser();

            final ArrayList columnGroupList = new ArrayList();
            final ArrayList rowGroupList = new ArrayList();

            reportTraverser.registerAction(ColumnGroup.class, new ViewElementCommand() {
                public boolean execute(ReportElement element) throws EmbeddedDataException {
                    ColumnGroup cg = (ColumnGroup) element;

                    if (cg.getLabel() == null) {
                        cg.setLabel(new Label());
                    }

                    cg.getLabel().getInlineStyle().putProperty("textAlign", "right");

                    // Collect the column group, most recently visited first
                    columnGroupList.add(0, cg);
                    // add(0, ...) reverses the visit order. Since the traversal visits a parent
                    // before its children, an outer group with one nested group yields [inner,
                    // outer], so the inner group is tried first.
                    return true;
                }
            });

            reportTraverser.registerAction(RowGroup.class, new ViewElementCommand() {
                public boolean execute(ReportElement element) throws EmbeddedDataException {
                    RowGroup rg = (RowGroup) element;

                    if (rg.getLabel() == null) {
                        rg.setLabel(new Label());
                    }

                    rg.getLabel().getInlineStyle().putProperty("textAlign", "left");

                    // Collect the row group, most recently visited first
                    rowGroupList.add(0, rg);
                    return true;
                }
            });

            // Only the group trees are traversed in this pass; a failure is printed, and the
            // groups collected so far are still processed.
            try {
                reportTraverser.traverse(table.getColumnGroups());
                reportTraverser.traverse(table.getRowGroups());
            } catch (EmbeddedDataException e) {
                e.printStackTrace();
            }

            // Verify each column group has a matching column, row group has a
            // matching row, otherwise assume a wildcard is intended and add
            // one.

            boolean pending = true;

            // Groups without a Columns list are skipped.
            Iterator i = columnGroupList.iterator();
            while (i.hasNext()) {
                ColumnGroup cg = (ColumnGroup) i.next();

                if (cg.getColumns() == null) {
                    continue;
                }

                // Stays true only if every column has a non-empty variable: [v1, v2] gets a new
                // wildcard column, while [v1, null] is left alone and the search moves on.
                boolean addColumn = true;

                // Check to see if we have any wildcard columns - if we have
                // even one then we don't add a column
                Iterator j = cg.getColumns().getColumnsList().iterator();
                while (j.hasNext()) {
                    Column c = (Column) j.next();
                    if ((c.getVariable() != null) && !(c.getVariable().equals(""))) {
                        continue;
                    }

                    addColumn = false;
                }

                if (!addColumn) {
                    continue;
                }

                // The wildcard column has no variable and a new centred label, and the search
                // stops after this first addition.
                Column c = new Column();
                c.setLabel(new Label());
                c.getLabel().getInlineStyle().putProperty("textAlign", "center");
                cg.getColumns().getColumnsList().add(c);

                pending = false;
                break;
            }

            // Copied into a final local so the anonymous commands below can read it; true means no
            // group received a wildcard column.
            final boolean columnsNeedsWildcard = pending;

            // Reset before the same search over row groups; the added row gets a left-aligned
            // label.
            pending = true;
            Iterator rowGroupIterator = rowGroupList.iterator();
            while (rowGroupIterator.hasNext()) {
                RowGroup rg = (RowGroup) rowGroupIterator.next();

                if (rg.getRows() == null) {
                    continue;
                }

                boolean addRow = true;

                // Check to see if we have any wildcard rows - if we have
                // even one then we don't add a row
                Iterator j = rg.getRows().getRowsList().iterator();
                while (j.hasNext()) {
                    Row r = (Row) j.next();
                    if ((r.getVariable() != null) && !(r.getVariable().equals(""))) {
                        continue;
                    }

                    addRow = false;
                }

                if (!addRow) {
                    continue;
                }

                Row r = new Row();
                r.setLabel(new Label());
                r.getLabel().getInlineStyle().putProperty("textAlign", "left");
                rg.getRows().getRowsList().add(r);

                pending = false;
                break;
            }

            final boolean rowsNeedsWildcard = pending;

            // Columns and Rows lists outside of groups get a wildcard when no
            // group received one and the list has no wildcard yet

            reportTraverser = new ReportElementTraverser();

            // Runs on each Columns list in the table, group lists included: every column gets a
            // centred label, created when missing.
            reportTraverser.registerAction(Columns.class, new ViewElementCommand() {
                public boolean execute(ReportElement element) throws EmbeddedDataException {

                    Columns cols = (Columns) element;

                    // Only add a wildcard if the column list has none
                    boolean listHasNoWildcard = true;

                    Iterator i = cols.getColumnsList().iterator();
                    while (i.hasNext()) {
                        Column c = (Column) i.next();
                        if (c.getLabel() == null) {
                            c.setLabel(new Label());
                        }
                        c.getLabel().getInlineStyle().putProperty("textAlign", "center");

                        if ((c.getVariable() != null) && !(c.getVariable().equals(""))) {
                            continue;
                        }

                        listHasNoWildcard = false;
                    }

                    // When no group received a wildcard, a list [v1, v2] that is not under a
                    // ColumnGroup gets a wildcard column appended. A list that already holds a
                    // column with an empty variable, or whose parent is a ColumnGroup, gets none.
                    if (columnsNeedsWildcard && listHasNoWildcard
                                    && !(cols.getParent() instanceof ColumnGroup)) {
                        Column c = new Column();
                        c.setLabel(new Label());
                        c.getLabel().getInlineStyle().putProperty("textAlign", "center");
                        cols.getColumnsList().add(c);
                    }

                    return true;
                }
            });

            reportTraverser.registerAction(Rows.class, new ViewElementCommand() {
                public boolean execute(ReportElement element) throws EmbeddedDataException {

                    Rows rows = (Rows) element;

                    // Only add a wildcard if the row list has none
                    boolean listHasNoWildcard = true;

                    Iterator i = rows.getRowsList().iterator();
                    while (i.hasNext()) {
                        Row r = (Row) i.next();

                        if (r.getLabel() == null) {
                            r.setLabel(new Label());
                        }
                        r.getLabel().getInlineStyle().putProperty("textAlign", "left");

                        if ((r.getVariable() != null) && !(r.getVariable().equals(""))) {
                            continue;
                        }

                        listHasNoWildcard = false;
                    }

                    // The same rule holds for rows: no group wildcard was added, the list has no
                    // wildcard yet, and its parent is not a RowGroup.
                    if (rowsNeedsWildcard && listHasNoWildcard && !(rows.getParent() instanceof RowGroup)) {
                        Row r = new Row();
                        r.setLabel(new Label());
                        r.getLabel().getInlineStyle().putProperty("textAlign", "left");
                        rows.getRowsList().add(r);
                    }

                    return true;
                }
            });

            try {
                reportTraverser.traverse(table);
            } catch (EmbeddedDataException e) {
                e.printStackTrace();
            }
        }

        /**
         * Rewrites column, row and group variables throughout the table from names to result set
         * ids, including the tests of column and row conditions.
         */
        private void fixColumnAndRowVariables(Table table) {
            modifyAllVariables(table, table);
        }

        /**
         * Children are rewritten before their parent element, since the recursion comes first. A
         * lookup returning null or empty leaves the variable as it is; a lookup that throws sets
         * it to null, which fixTableStyle then treats as a wildcard.
         */
        private void modifyAllVariables(DataViewElement dataViewElement, ReportElement reportElement) {
            Iterator iterator = reportElement.getChildren().iterator();
            while (iterator.hasNext()) {
                ReportElement re = (ReportElement) iterator.next();

                if (re.getChildren().size() > 0) {
                    modifyAllVariables(dataViewElement, re);
                }

                if (re instanceof Column) {
                    Column c = (Column) re;
                    try {
                        String var = _model.getResultSetIdFromName(dataViewElement, c.getVariable());

                        if ((var != null) && !(var.equals(""))) {
                            c.setVariable(var);
                        }
                    } catch (EmbeddedDataException e) {
                        // Assume if there is no data available this is a
                        // wildcarded
                        // column
                        c.setVariable(null);
                    }

                    if (c.getCondition() != null) {
                        fixVariablesInCondition((Condition) c.getCondition(), dataViewElement);
                    }

                    // A named condition is looked up in the report's condition list, and the first
                    // one with the same name is rewritten in place, so every element referring to
                    // that name sees the rewritten tests.
                    if ((c.getConditionName() != null) && !(c.getConditionName().equals(""))) {
                        Iterator i = _model.getSASReport().getConditions().getConditionList().iterator();

                        while (i.hasNext()) {
                            Condition cond = (Condition) i.next();

                            if (cond.getName().equals(c.getConditionName())) {
                                fixVariablesInCondition(cond, dataViewElement);
                                break;
                            }
                        }
                    }
                } else if (re instanceof Row) {
                    Row r = (Row) re;
                    try {
                        String var = _model.getResultSetIdFromName(dataViewElement, r.getVariable());

                        if ((var != null) && !(var.equals(""))) {
                            r.setVariable(var);
                        }
                    } catch (EmbeddedDataException e) {
                        // Assume if there is no data available this is a
                        // wildcarded
                        // row
                        r.setVariable(null);
                    }

                    if (r.getCondition() != null) {
                        fixVariablesInCondition((Condition) r.getCondition(), dataViewElement);
                    }

                    if ((r.getConditionName() != null) && !(r.getConditionName().equals(""))) {
                        Iterator i = _model.getSASReport().getConditions().getConditionList().iterator();

                        while (i.hasNext()) {
                            Condition cond = (Condition) i.next();

                            if (cond.getName().equals(r.getConditionName())) {
                                fixVariablesInCondition(cond, dataViewElement);
                                break;
                            }
                        }
                    }
                } else if (re instanceof ColumnGroup) {
                    // Groups have their variable rewritten, but their conditions are not touched
                    // here.
                    ColumnGroup c = (ColumnGroup) re;
                    try {
                        String var = _model.getResultSetIdFromName(dataViewElement, c.getVariable());

                        if ((var != null) && !(var.equals(""))) {
                            c.setVariable(var);
                        }
                    } catch (EmbeddedDataException e) {
                        // Assume if there is no data available this is a
                        // wildcarded
                        // column group
                        c.setVariable(null);
                    }
                } else if (re instanceof RowGroup) {
                    RowGroup r = (RowGroup) re;
                    try {
                        String var = _model.getResultSetIdFromName(dataViewElement, r.getVariable());

                        if ((var != null) && !(var.equals(""))) {
                            r.setVariable(var);
                        }
                    } catch (EmbeddedDataException e) {
                        // Assume if there is no data available this is a
                        // wildcarded
                        // row group
                        r.setVariable(null);
                    }
                }
            }
        }

        /**
         * Rewrites the test text of each If, and of each When inside each Choose, of the
         * condition.
         */
        private void fixVariablesInCondition(Condition c, DataViewElement dataViewElement) {
            Iterator iter = c.getIfList().iterator();

            while (iter.hasNext()) {
                If ifElement = (If) iter.next();

                ifElement.setTest(changeTextVariable(ifElement.getTest(), dataViewElement));
            }

            iter = c.getChooseList().iterator();

            while (iter.hasNext()) {
                Choose choose = (Choose) iter.next();

                Iterator chooseIter = choose.getWhenList().iterator();
                while (chooseIter.hasNext()) {
                    When when = (When) chooseIter.next();
                    when.setTest(changeTextVariable(when.getTest(), dataViewElement));
                }

            }
        }

        /**
         * Rewrites the variable names in a test string to "$" plus their result set id. The test
         * is split on single spaces. Terms that are empty, operators or numbers, or that start
         * with a quote, are kept; other terms lose their '$' characters and are looked up. For "$x
         * > 5" the terms are "$x", ">" and "5"; "$x" becomes "x", and if the lookup returns c1 the
         * result is "$c1 > 5".
         */
        private String changeTextVariable(String originalTest, DataViewElement dataViewElement) {
            String[] terms = originalTest.split(" ");
            StringBuffer sb = new StringBuffer();

            // A lookup failure keeps that term as it is.
            for (int i = 0; i < terms.length; i++) {
                try {
                    // Only terms that are not empty, operators, numbers or quoted
                    // strings are treated as variables
                    if (terms[i].length() > 0 && !isOperator(terms[i])
                                    && !terms[i].matches("(\\+|-)?[0-9][0-9]*(\\.[0-9]*)?")
                                    && (terms[i].charAt(0) != '\"' && terms[i].charAt(0) != '\'')) {
                        // The number pattern allows an optional sign, digits and an optional
                        // fraction, so "-3", "+2.5" and "7." are kept, while ".5" is looked up as
                        // a name.
                        String var = terms[i];

                        if (var.indexOf('$') > -1) {
                            // Each '$' becomes a space before trimming, so "$x" gives "x" and
                            // "a$b" gives "a b".
                            var = var.replace('$', ' ').trim();
                        }

                        String realVar = _model.getResultSetIdFromName(dataViewElement, var);

                        if ((realVar != null) && (realVar.equals("") == false)) {
                            terms[i] = "$" + realVar;
                        }
                    }
                } catch (EmbeddedDataException ede) {
                }

                // Consecutive spaces give empty terms that are appended unchanged, so the spacing
                // inside the test is kept; the final trim drops only the trailing space.
                sb.append(terms[i]).append(" ");
            }

            return sb.toString().trim();
        }

        /**
         * Matches exactly, so an operator written against its operand, as in "x>5", stays part of
         * one term, and that term is looked up as a name.
         */
        private boolean isOperator(String op) {
            return (op.equals(">=") || op.equals("<=") || op.equals(">") || op.equals("<") || op.equals("==")
                            || op.equals("!=") || op.equals("&&") || op.equals("||") || op.equals("!") || op
                            .equals("(")) || op.equals(")");
        }

        public boolean needsTransformation(ReportElement element) {
            return true;
        }
    }

    private final class TextTransform implements Transform {
        /**
         * Resolves the parts of one Text in place and returns the same object. During traversal,
         * expressions and prompt values are only recorded in the two maps and replaced afterwards,
         * so no list is changed while the traverser walks it; dates are edited directly because
         * they are not replaced.
         */
        public DataViewElement transform(SASReport report, DataViewElement element) throws EmbeddedDataException {

            Text text = (Text) element;

            final Hashtable expressionToSpanReplacement = new Hashtable();
            final Hashtable promptValueToStringData = new Hashtable();

            ReportTraverser reportTraverser = new ReportTraverser();
            reportTraverser.registerAction(Expression.class, new ExpressionResolver(expressionToSpanReplacement));

            reportTraverser.registerAction(Date.class, new DateResolver());

            reportTraverser.registerAction(PromptValue.class, new PromptResolver(promptValueToStringData));

            try {
                reportTraverser.traverse(element);
            } catch (EmbeddedDataException e) {
                e.printStackTrace();
            }

            // Replace all expressions that had a system call to return data
            // with the result of that system call
            Enumeration keys = expressionToSpanReplacement.keys();
            while (keys.hasMoreElements()) {
                Expression e = (Expression) keys.nextElement();

                Span s = (Span) expressionToSpanReplacement.get(e);
                // The replacement span takes a copy of the expression's inline style, so the
                // resolved text keeps its formatting.
                s.setInlineStyle((Style) ReportUtils.copyElement(e.getInlineStyle()));

                // Only expressions whose parent is a Span or a Text are replaced. Inserting at the
                // index and then removing keeps their position, and the detached expression loses
                // its parent.
                if (e.getParent() instanceof Span) {
                    Span parent = (Span) e.getParent();
                    int index = parent.getRichTextElements().indexOf(e);
                    parent.getRichTextElements().add(index, s);
                    parent.getRichTextElements().remove(e);
                    e.setParent(null);
                } else if (e.getParent() instanceof Text) {
                    Text parent = (Text) e.getParent();
                    int index = parent.getRichTextElements().indexOf(e);
                    parent.getRichTextElements().add(index, s);
                    parent.getRichTextElements().remove(e);
                    e.setParent(null);
                }
            }

            // Replace all promptvalues with the string they represent
            keys = promptValueToStringData.keys();
            // Prompt values get the same replacement, without a style copy.
            while (keys.hasMoreElements()) {
                PromptValue pv = (PromptValue) keys.nextElement();
                StringData s = (StringData) promptValueToStringData.get(pv);

                if (pv.getParent() instanceof Span) {
                    Span parent = (Span) pv.getParent();
                    int index = parent.getRichTextElements().indexOf(pv);
                    parent.getRichTextElements().add(index, s);
                    parent.getRichTextElements().remove(pv);
                    pv.setParent(null);
                } else if (pv.getParent() instanceof Text) {
                    Text parent = (Text) pv.getParent();
                    int index = parent.getRichTextElements().indexOf(pv);
                    parent.getRichTextElements().add(index, s);
                    parent.getRichTextElements().remove(pv);
                    pv.setParent(null);
                }
            }

            return text;
        }

        /**
         * A Text containing an Expression anywhere inside needs transforming; otherwise only text
         * sitting directly in a Header or Footer is excluded.
         */
        public boolean needsTransformation(ReportElement element) {
            ExpressionFinder expressionFinder = new ExpressionFinder();
            ReportTraverser reportTraverser = new ReportTraverser();
            reportTraverser.registerAction(Expression.class, expressionFinder);

            try {
                reportTraverser.traverse((ViewElement) element);
            } catch (EmbeddedDataException e) {
                e.printStackTrace();
            }

            // We should always retrieve any text elements that have an
            // Expression item - we should only retrieve any other text if it's
            // outside of a header or footer
            if (expressionFinder.foundAnExpression) {
                return true;
            }

            if ((element.getParent() instanceof Header) || ((element.getParent() instanceof Footer))) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Fixes a date to a plain value: the data binding is removed, and a null or empty value is
         * filled with the report's modification date.
         */
        private final class DateResolver implements ViewElementCommand {
            public boolean execute(ReportElement element) throws EmbeddedDataException {
                Date d = (Date) element;
                d.setData(null);

                if ((d.getValue() == null) || d.getValue().equals("")) {
                    d.setValue(_model.getSASReport().getDateModified());
                }

                // Don't let the traverser descend into nested elements of
                // the date
                return false;
            }
        }

        /**
         * Records, for each PromptValue met, a StringData holding the model's value for that
         * prompt; the map is shared with transform(), which does the replacement.
         */
        private final class PromptResolver implements ViewElementCommand {

            private Hashtable promptValueToStringData = null;

            public PromptResolver(Hashtable promptValueToStringData) {
                this.promptValueToStringData = promptValueToStringData;
            }

            public boolean execute(ReportElement element) throws EmbeddedDataException {
                PromptValue pv = (PromptValue) element;
                promptValueToStringData.put(pv, new StringData(_model.getPromptValue(pv)));

                // Force the traverser to only return the top promptvalue
                // element and not Expression elements that may be contained
                // within
                return false;
            }
        }

        /**
         * Binds an expression to the data entry whose include matches its data reference, and
         * records a replacement span when the value is resolved now. DataSourceDescription and
         * DataSourceLabel items are replaced with the model's expression text, or an empty string
         * if computing it throws. Expressions on data of type MDEmbedded or MD are replaced too,
         * but there lookup failures propagate.
         */
        private final class ExpressionResolver implements ViewElementCommand {

            private Hashtable expressionToSpanMap = null;

            public ExpressionResolver(Hashtable expressionToSpanMap) {
                this.expressionToSpanMap = expressionToSpanMap;
            }

            public boolean execute(ReportElement element) throws EmbeddedDataException {

                Expression e = (Expression) element;

                String dataRef = _model.getDataViewElementId(e);

                IQData iqData = null;

                // Uses the same include match as TableTransform: the first include whose context
                // name plus ".xml" starts the data reference.
                if (dataRef != null) {
                    Iterator i = _model.getSASReport().getData().getIncludeList().iterator();

                    while (i.hasNext()) {
                        Include file = (Include) i.next();

                        if (dataRef.startsWith(file.getContextName() + ".xml")) {
                            iqData = (IQData) file.getParent();
                            break;
                        }
                    }
                }

                if (e.getItem().equals("DataSourceDescription") || e.getItem().equals("DataSourceLabel")) {
                    String text = "";
                    try {
                        text = _model.getExpression(e, e.getItem());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Span s = new Span();
                    s.getRichTextElements().add(new StringData(text));
                    expressionToSpanMap.put(e, s);
                }

                // When both conditions hold, this put replaces the span recorded above for the
                // same expression.
                if ((iqData != null)
                                && (iqData.getDataType().equals("MDEmbedded") || iqData.getDataType().equals("MD"))) {
                    String text = _model.getExpression(e, e.getItem());
                    Span s = new Span();
                    s.getRichTextElements().add(new StringData(text));
                    expressionToSpanMap.put(e, s);
                }

                // Rebinding happens whether or not a replacement was recorded; an expression with
                // no matching include keeps its current data.
                if (iqData != null) {
                    e.setData(iqData);
                }

                // Continue into nested elements
                return true;
            }
        }

        /**
         * The flag is set on the first Expression met, and returning false keeps the traverser out
         * of that expression's children; needsTransformation reads foundAnExpression after the
         * traversal.
         */
        private final class ExpressionFinder implements ViewElementCommand {
            public boolean foundAnExpression = false;

            public boolean execute(ReportElement element) throws EmbeddedDataException {
                foundAnExpression = true;
                return false;
            }
        }
    }

    /**
     * Removes each collected by-group section from its parent section's list in the post pass; a
     * by-group section with no parent section stays.
     */
    private final class ByGroupSectionTransform implements PostTransform {
        public void postTransform(SASReport report, ReportElement element) {
            ByGroupSection section = (ByGroupSection) element;

            if ((section != null) && (section.getParentSection() != null)) {
                section.getParentSection().getSections().remove(section);
            }
        }

        public boolean needsTransformation(ReportElement element) {
            // TODO - when should we remove bygroup sections? always?
            return true;
        }
    }

    /**
     * A hidden visibility is turned into display none and removed. Only the View keeps its style
     * scheme name.
     */
    private final class StyleTransform implements PostTransform {
        public void postTransform(SASReport report, ReportElement element) {
            ViewElement ve = (ViewElement) element;

            // Turn hidden visibility into display none
            if ((ve.getInlineStyle() != null) && "hidden".equalsIgnoreCase(ve.getInlineStyle().getProperty("visibility"))) {
                // The visibility test ignores case, and an element without an inline style keeps
                // its visibility untouched.
                ve.getInlineStyle().putProperty("display", "none");
                ve.getInlineStyle().removeProperty("visibility");
            }

            if (!(ve instanceof View)) {
                ve.setStyleSchemeName("");
            }
        }

        public boolean needsTransformation(ReportElement element) {
            return true;
        }
    }

    /**
     * Replaces a linked container with a plain Container carrying its properties and its children.
     */
    private final class LinkedContainersTransform implements PostTransform {
        public void postTransform(SASReport report, ReportElement element) {

            LinkedContainer lc = (LinkedContainer) element;

            // The new container is appended to the end of the parent's list before the linked one
            // is removed, so it ends up last rather than at the linked container's old index.
            Container c = convertLinkedContainersToContainers(lc);

            // Add the new Container to the model and delete the linked container
            lc.getParentContainer().getVisualElements().add(c);
            lc.getParentContainer().getVisualElements().remove(lc);
        }

        public boolean needsTransformation(ReportElement element) {
            // TODO - what the deal for this transform? is it needed all the
            // time?
            return true;
        }

        /**
         * Style and inline style go through ReportUtils.copyElement, while action, condition,
         * constraint, label, layout, prompt and the remaining fields are assigned as they are, so
         * both objects refer to the same values.
         */
        private Container convertLinkedContainersToContainers(DataViewElement element) {
            LinkedContainer lc = (LinkedContainer) element;

            Container c = new Container();
            c.setName(lc.getName());
            c
                            .setStyle((Style) ReportUtils.copyElement(lc
                                            .getStyle()));
            c.setStyleName(lc.getStyleName());
            c.setStyleScheme(lc.getStyleScheme());
            c.setStyleSchemeName(lc.getStyleSchemeName());
            c.setInlineStyle((Style) ReportUtils.copyElement(lc
                            .getInlineStyle()));
            c.setAction(lc.getAction());
            c.setActionName(lc.getActionName());
            c.setCondition(lc.getCondition());
            c.setConditionName(lc.getConditionName());
            c.setConstraint(lc.getConstraint());
            c.setParent(lc.getParent());
            c.setLabel(lc.getLabel());
            c.setLayout(lc.getLayout());
            c.setPrompt(lc.getPrompt());

            // Children are moved: repeating remove(0) until the list is empty keeps their order
            // and leaves the linked container with no children.
            while (lc.getVisualElements().size() > 0) {
                c.getVisualElements().add(lc.getVisualElements().remove(0));
            }

            return c;
        }
    }

    /**
     * Pre-order traverser used by fixTableStyle. At each element, every registered command whose
     * class matches runs, and the children are visited only when all of those commands returned
     * true; an element matched by no command is entered.
     */
    private static class ReportElementTraverser {

        private static final class CommandHolder {
            final Class _clazz;
            final ViewElementCommand _command;

            CommandHolder(Class clazz, ViewElementCommand command) {
                _clazz = clazz;
                _command = command;
            }
        }

        /**
         * Commands run in registration order.
         */
        private final List _commands = new ArrayList();

        public void registerAction(Class clazz, ViewElementCommand command) {
            _commands.add(new CommandHolder(clazz, command));

        }

        public void traverse(SASReport report) throws EmbeddedDataException {
            traverse((ReportElement) report);
        }

        public void traverse(List list) throws EmbeddedDataException {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                traverse((ReportElement) i.next());
            }
        }

        private void traverse(ReportElement element) throws EmbeddedDataException {

            // A null element matches no command, so doAction returns true and the null check below
            // ends that branch.
            if (doAction(element)) {
                if ((element == null) || (element.getChildren() == null)) {
                    // Nothing to do if we reach the bottom
                    return;
                } else {
                    for (Iterator iter = element.getChildren().iterator(); iter.hasNext();) {
                        ReportElement re = (ReportElement) iter.next();
                        traverse(re);
                    }
                }

            }
            return;
        }

        private boolean doAction(ReportElement element) throws EmbeddedDataException {
            boolean continueTraversal = true;

            for (Iterator i = _commands.iterator(); i.hasNext();) {
                CommandHolder command = (CommandHolder) i.next();
                if (command._clazz.isInstance(element)) {
                    // &= does not short-circuit: every matching command runs even after an earlier
                    // one returned false, and a single false stops the descent.
                    continueTraversal &= command._command.execute(element);
                }
            }
            return continueTraversal;
        }

    }

    /**
     * Checked exception that transformSection throws when an "after" by-group section contains a
     * "no" by-group section; as an inner class, each instance belongs to a transformer instance.
     */
    public class UnsupportedHybridBygroup extends Exception {
        public UnsupportedHybridBygroup() {
            super();
        }

        public UnsupportedHybridBygroup(String message) {
            super(message);
        }
    }

    /**
     * Turns a report link action into a URL action of the same name that points at the base
     * address, followed by a fixed request path and the link's value encoded for a URL query, then
     * swaps it into the report's action list.
     */
    private final class ReportLinkActionTransform implements PostTransform {
        public void postTransform(SASReport report, ReportElement element) {

            try {
                ReportLinkAction rla = (ReportLinkAction) element;

                URLAction uaction = new URLAction();
                uaction.setName(rla.getName());
                StringBuffer url = new StringBuffer(_wrsURL);
                if (!url.toString().endsWith("/")) {
                    url.append("/");
                }
                url.append("openRVUrl.do?rsRID=");
                // URLEncoder with UTF-8 turns spaces into '+' and escapes reserved characters, so
                // the value "a b/c" becomes "a+b%2Fc".
                url.append(URLEncoder.encode(rla.getURL().getValue(), "utf-8"));
                uaction.setURL(new URLValue(url.toString()));

                // The post pass iterates a list gathered earlier, so the new URLAction is not
                // itself visited in this pass. The old action is removed by object, and the new
                // one is appended at the end of the list.
                _model.getSASReport().getActions().getActionList().remove(rla);
                _model.getSASReport().getActions().getActionList().add(uaction);
            } catch (UnsupportedEncodingException ex) {
                // this should never occur
                ex.printStackTrace();
            }
        }

        public boolean needsTransformation(ReportElement element) {
            // TODO determine if this is appropriate or not.
            // What if we have a reportlinkAction for the entire report vs. just
            // a part of the report?
            return true;
        }
    }
}
