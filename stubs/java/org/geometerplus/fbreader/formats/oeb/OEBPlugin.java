// Stand-in for FBReaderJ's OEBPlugin (org.geometerplus.fbreader.formats.oeb): EPUB books (zip): the
// OPF's spine read as XHTML into the model, the NCX (or EPUB 3 nav) into the TOCTree, the cover
// from the OPF.
package org.geometerplus.fbreader.formats.oeb;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.bookmodel.FBTextKind;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.fbreader.formats.ModelWriter;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;
import org.geometerplus.zlibrary.core.image.ZLStreamImage;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OEBPlugin extends FormatPlugin {
    public OEBPlugin() {
        super("epub");
    }

    /** The OPF: its path, manifest (id -> href, media type, properties), spine, toc id and cover id. */
    private static final class Package {
        String path;
        final Map<String, String> hrefs = new HashMap<>();
        final Map<String, String> types = new HashMap<>();
        final Map<String, String> properties = new HashMap<>();
        final List<String> spine = new ArrayList<>();
        String tocId;
        String coverId;
    }

    private static XmlPullParser parser(ZipFile zip, String path) throws IOException, XmlPullParserException {
        final ZipEntry entry = zip.getEntry(path);
        if (entry == null) {
            throw new IOException("no entry " + path);
        }
        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
        } catch (XmlPullParserException e) {
            // a strict parser reads well-formed files all the same
        }
        parser.setInput(read(zip, entry), null);
        return parser;
    }

    private static InputStream read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new ByteArrayInputStream(out.toByteArray());
        }
    }

    /** href relative to the file at base, with ./ and ../ worked out. */
    static String resolve(String base, String href) {
        final int hash = href.indexOf('#');
        final String anchor = hash >= 0 ? href.substring(hash) : "";
        String path = hash >= 0 ? href.substring(0, hash) : href;
        if (path.isEmpty()) {
            return base + anchor;
        }
        try {
            path = java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            // keep it as written
        }
        final int slash = base.lastIndexOf('/');
        final List<String> parts = new ArrayList<>();
        for (String part : ((slash >= 0 ? base.substring(0, slash + 1) : "") + path).split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        return String.join("/", parts) + anchor;
    }

    private static Package readPackage(ZipFile zip) throws IOException, XmlPullParserException {
        final Package opf = new Package();
        XmlPullParser parser = parser(zip, "META-INF/container.xml");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && opf.path == null; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "rootfile".equals(parser.getName())) {
                opf.path = parser.getAttributeValue(null, "full-path");
            }
        }
        parser = parser(zip, opf.path);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            final String name = parser.getName();
            if ("item".equals(name)) {
                final String id = parser.getAttributeValue(null, "id");
                opf.hrefs.put(id, resolve(opf.path, parser.getAttributeValue(null, "href")));
                opf.types.put(id, parser.getAttributeValue(null, "media-type"));
                final String properties = parser.getAttributeValue(null, "properties");
                if (properties != null) {
                    opf.properties.put(id, properties);
                    if (properties.contains("cover-image")) {
                        opf.coverId = id;
                    }
                }
            } else if ("itemref".equals(name)) {
                opf.spine.add(parser.getAttributeValue(null, "idref"));
            } else if ("spine".equals(name)) {
                opf.tocId = parser.getAttributeValue(null, "toc");
            } else if ("meta".equals(name) && "cover".equals(parser.getAttributeValue(null, "name")) && opf.coverId == null) {
                opf.coverId = parser.getAttributeValue(null, "content");
            }
        }
        return opf;
    }

    private static ZipFile zip(ZLFile file) throws IOException {
        final ZLPhysicalFile physical = file.getPhysicalFile();
        if (physical == null) {
            throw new IOException("not a file: " + file.getPath());
        }
        return new ZipFile(physical.javaFile());
    }

    private static ZLStreamImage zipImage(final ZLPhysicalFile file, final String path) {
        return new ZLStreamImage() {
            @Override
            public InputStream inputStream() {
                try (ZipFile zip = new ZipFile(file.javaFile())) {
                    final ZipEntry entry = zip.getEntry(path);
                    return entry != null ? read(zip, entry) : null;
                } catch (IOException e) {
                    return null;
                }
            }
        };
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        final ModelWriter writer = new ModelWriter(model);
        final Map<String, String> titles = new HashMap<>();
        try (ZipFile zip = zip(model.Book.File)) {
            final Package opf = readPackage(zip);
            for (String idref : opf.spine) {
                final String path = opf.hrefs.get(idref);
                if (path != null && zip.getEntry(path) != null) {
                    readXhtml(zip, path, writer, model);
                    writer.endSection();
                }
            }
            String nav = opf.tocId != null ? opf.hrefs.get(opf.tocId) : null;
            for (Map.Entry<String, String> entry : opf.properties.entrySet()) {
                if (nav == null && entry.getValue().contains("nav")) {
                    nav = opf.hrefs.get(entry.getKey());
                }
            }
            if (nav != null && zip.getEntry(nav) != null) {
                readToc(zip, nav, model);
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            throw new BookReadingException(e);
        }
    }

    private static byte headingKind(String name) {
        return "h1".equals(name) ? FBTextKind.TITLE : "h2".equals(name) ? FBTextKind.SECTION_TITLE : FBTextKind.CHAPTER_TITLE;
    }

    private static void readXhtml(ZipFile zip, String path, ModelWriter writer, BookModel model)
            throws IOException, XmlPullParserException {
        model.addLabel(path, writer.paragraphIndex());
        final XmlPullParser parser = parser(zip, path);
        int skip = 0;
        boolean inBody = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName() != null ? parser.getName().toLowerCase() : null;
            if (event == XmlPullParser.START_TAG) {
                final String id = parser.getAttributeValue(null, "id");
                if (id != null) {
                    model.addLabel(path + "#" + id, writer.paragraphIndex());
                }
                switch (name) {
                    case "body":
                        inBody = true;
                        break;
                    case "head":
                    case "script":
                    case "style":
                        ++skip;
                        break;
                    case "p": case "div": case "li": case "blockquote": case "pre": case "tr":
                    case "dt": case "dd": case "br": case "section": case "table":
                        writer.endParagraph();
                        break;
                    case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
                        writer.endParagraph();
                        writer.pushKind(headingKind(name));
                        break;
                    case "em": case "i": case "cite":
                        writer.pushKind(FBTextKind.EMPHASIS);
                        break;
                    case "strong": case "b":
                        writer.pushKind(FBTextKind.STRONG);
                        break;
                    case "a":
                        final String href = parser.getAttributeValue(null, "href");
                        if (href != null) {
                            final boolean external = href.contains("://") || href.startsWith("mailto:");
                            writer.pushHyperlink(!external, external ? href : resolve(path, href));
                        } else {
                            writer.pushKind(FBTextKind.REGULAR);
                        }
                        break;
                    case "img":
                    case "image":
                        String src = parser.getAttributeValue(null, "src");
                        if (src == null) {
                            src = parser.getAttributeValue("http://www.w3.org/1999/xlink", "href");
                        }
                        if (src != null) {
                            final String imagePath = resolve(path, src);
                            model.Images.put(imagePath, zipImage(model.Book.File.getPhysicalFile(), imagePath));
                            writer.addImage(imagePath);
                        }
                        break;
                }
            } else if (event == XmlPullParser.END_TAG) {
                switch (name) {
                    case "head":
                    case "script":
                    case "style":
                        --skip;
                        break;
                    case "p": case "div": case "li": case "blockquote": case "pre": case "tr":
                    case "dt": case "dd": case "section": case "table":
                        writer.endParagraph();
                        break;
                    case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
                        writer.endParagraph();
                        writer.popKind();
                        break;
                    case "em": case "i": case "cite": case "strong": case "b": case "a":
                        writer.popKind();
                        break;
                }
            } else if (event == XmlPullParser.TEXT && inBody && skip == 0) {
                writer.addText(parser.getText());
            }
        }
        writer.endParagraph();
    }

    /** NCX navPoints (navLabel text, content src) or nav ol/li/a into the TOCTree. */
    private static void readToc(ZipFile zip, String path, BookModel model) throws IOException, XmlPullParserException {
        final XmlPullParser parser = parser(zip, path);
        TOCTree parent = model.TOCTree;
        TOCTree current = null;
        StringBuilder text = null;
        String target = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("navPoint".equals(name) || "li".equals(name)) {
                    current = new TOCTree(parent);
                    parent = current;
                } else if (current != null && ("text".equals(name) || "a".equals(name))) {
                    text = new StringBuilder();
                    if ("a".equals(name)) {
                        target = parser.getAttributeValue(null, "href");
                    }
                } else if (current != null && "content".equals(name)) {
                    target = parser.getAttributeValue(null, "src");
                }
                if (target != null && current != null) {
                    final BookModel.Label label = model.getLabel(resolve(path, target));
                    final BookModel.Label file = model.getLabel(resolve(path, target.replaceAll("#.*", "")));
                    current.setParagraphIndex(label != null ? label.ParagraphIndex : file != null ? file.ParagraphIndex : -1);
                    target = null;
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("navPoint".equals(name) || "li".equals(name)) {
                    parent = parent.Parent;
                    current = parent != model.TOCTree ? parent : null;
                } else if (text != null && ("text".equals(name) || "a".equals(name))) {
                    current.setText(text.toString().trim());
                    text = null;
                }
            } else if (event == XmlPullParser.TEXT && text != null) {
                text.append(parser.getText());
            }
        }
    }

    @Override
    public ZLImage readCover(final ZLFile file) {
        return new ZLImageProxy() {
            private ZLImage myImage;

            @Override
            public void synchronize() {
                try (ZipFile zip = zip(file)) {
                    final Package opf = readPackage(zip);
                    final String path = opf.coverId != null ? opf.hrefs.get(opf.coverId) : null;
                    if (path != null && String.valueOf(opf.types.get(opf.coverId)).startsWith("image/")) {
                        myImage = zipImage(file.getPhysicalFile(), path);
                    }
                } catch (IOException | XmlPullParserException | RuntimeException e) {
                    myImage = null;
                }
            }

            @Override
            public ZLImage getRealImage() {
                return myImage;
            }
        };
    }
}
