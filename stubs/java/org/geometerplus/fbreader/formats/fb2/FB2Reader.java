// Part of the stand-in for FBReaderJ's FB2 plugin (org.geometerplus.fbreader.formats.fb2): reads a
// FictionBook 2 file (XML) into a BookModel: bodies, sections with their titles as the table of
// contents, emphasis, links, images and the cover from the binaries.
package org.geometerplus.fbreader.formats.fb2;

import android.util.Base64;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.bookmodel.FBTextKind;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.formats.ModelWriter;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;
import org.geometerplus.zlibrary.core.image.ZLStreamImage;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FB2Reader {
    private final ZLFile myFile;

    public FB2Reader(ZLFile file) {
        myFile = file;
    }

    static ZLStreamImage bytesImage(final byte[] bytes) {
        return new ZLStreamImage() {
            @Override
            public InputStream inputStream() {
                return new ByteArrayInputStream(bytes);
            }
        };
    }

    private static String href(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            if (parser.getAttributeName(i).endsWith("href")) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private XmlPullParser open(InputStream stream) throws XmlPullParserException {
        final XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        return parser;
    }

    public void readModel(BookModel model) throws BookReadingException {
        final ModelWriter writer = new ModelWriter(model);
        final List<TOCTree> sectionEntries = new ArrayList<>();
        int sectionDepth = 0;
        int titleStart = -1;
        StringBuilder titleText = null;
        String binaryId = null;
        boolean inBody = false;
        boolean inParagraph = false;
        boolean closed = false;
        try (InputStream stream = myFile.getInputStream()) {
            final XmlPullParser parser = open(stream);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                final String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    final String id = parser.getAttributeValue(null, "id");
                    if (id != null && inBody) {
                        model.addLabel(id, writer.paragraphIndex());
                    }
                    switch (name) {
                        case "body":
                            inBody = true;
                            break;
                        case "section":
                            writer.endParagraph();
                            ++sectionDepth;
                            sectionEntries.add(null);
                            break;
                        case "title":
                            writer.endParagraph();
                            titleText = new StringBuilder();
                            titleStart = writer.paragraphIndex();
                            writer.pushKind(sectionDepth <= 1 ? FBTextKind.TITLE : FBTextKind.SECTION_TITLE);
                            break;
                        case "p":
                        case "v":
                        case "subtitle":
                        case "text-author":
                            if (inBody) {
                                writer.endParagraph();
                                inParagraph = true;
                            }
                            break;
                        case "empty-line":
                            writer.endParagraph();
                            break;
                        case "emphasis":
                            writer.pushKind(FBTextKind.EMPHASIS);
                            break;
                        case "strong":
                            writer.pushKind(FBTextKind.STRONG);
                            break;
                        case "a":
                            final String target = href(parser);
                            final boolean internal = target != null && target.startsWith("#");
                            writer.pushHyperlink(internal, internal ? target.substring(1) : target);
                            break;
                        case "image":
                            final String image = href(parser);
                            if (inBody && image != null && image.startsWith("#")) {
                                writer.endParagraph();
                                writer.addImage(image.substring(1));
                                writer.endParagraph();
                            }
                            break;
                        case "binary":
                            binaryId = id;
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    switch (name) {
                        case "section":
                            writer.endParagraph();
                            if (sectionDepth == 1) {
                                writer.endSection();
                            }
                            --sectionDepth;
                            sectionEntries.remove(sectionEntries.size() - 1);
                            break;
                        case "title":
                            writer.endParagraph();
                            writer.popKind();
                            if (sectionDepth > 0 && titleText.toString().trim().length() > 0) {
                                TOCTree parent = model.TOCTree;
                                for (int i = sectionDepth - 2; i >= 0; --i) {
                                    if (sectionEntries.get(i) != null) {
                                        parent = sectionEntries.get(i);
                                        break;
                                    }
                                }
                                sectionEntries.set(sectionDepth - 1,
                                        writer.addTOCEntry(parent, titleText.toString().trim(), titleStart));
                            }
                            titleText = null;
                            break;
                        case "p":
                        case "v":
                        case "subtitle":
                        case "text-author":
                            writer.endParagraph();
                            inParagraph = false;
                            if (titleText != null && titleText.length() > 0) {
                                titleText.append(' ');
                            }
                            break;
                        case "emphasis":
                        case "strong":
                        case "a":
                            writer.popKind();
                            break;
                        case "body":
                            writer.endParagraph();
                            inBody = false;
                            break;
                        case "binary":
                            binaryId = null;
                            break;
                        case "FictionBook":
                            closed = true;
                            break;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if (binaryId != null) {
                        model.Images.put(binaryId, bytesImage(Base64.decode(parser.getText(), Base64.DEFAULT)));
                    } else if (inParagraph) {
                        writer.addText(parser.getText());
                        if (titleText != null) {
                            titleText.append(parser.getText());
                        }
                    }
                }
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            throw new BookReadingException(e);
        }
        if (!closed) {
            throw new BookReadingException("damaged FB2: the FictionBook element is not closed");
        }
        writer.endParagraph();
    }

    /** The image named by the description's coverpage, read from its binary on synchronize(). */
    public ZLImage readCover() {
        return new ZLImageProxy() {
            private ZLImage myImage;

            @Override
            public void synchronize() {
                final Map<String, byte[]> binaries = new HashMap<>();
                String coverId = null;
                String binaryId = null;
                boolean inCoverpage = false;
                try (InputStream stream = myFile.getInputStream()) {
                    final XmlPullParser parser = open(stream);
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG) {
                            if ("coverpage".equals(parser.getName())) {
                                inCoverpage = true;
                            } else if (inCoverpage && "image".equals(parser.getName()) && coverId == null) {
                                final String href = href(parser);
                                coverId = href != null && href.startsWith("#") ? href.substring(1) : href;
                            } else if ("binary".equals(parser.getName())) {
                                binaryId = parser.getAttributeValue(null, "id");
                            }
                        } else if (event == XmlPullParser.END_TAG) {
                            if ("coverpage".equals(parser.getName())) {
                                inCoverpage = false;
                            }
                            binaryId = null;
                        } else if (event == XmlPullParser.TEXT && binaryId != null && binaryId.equals(coverId)) {
                            binaries.put(binaryId, Base64.decode(parser.getText(), Base64.DEFAULT));
                        }
                    }
                } catch (IOException | XmlPullParserException | RuntimeException e) {
                    return;
                }
                final byte[] bytes = coverId != null ? binaries.get(coverId) : null;
                myImage = bytes != null ? bytesImage(bytes) : null;
            }

            @Override
            public ZLImage getRealImage() {
                return myImage;
            }
        };
    }
}
