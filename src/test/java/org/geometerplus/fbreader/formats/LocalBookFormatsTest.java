package org.geometerplus.fbreader.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.bookmodel.JavaBookModel;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.TextBuildTraverser;
import org.geometerplus.fbreader.formats.oeb.OEBPlugin;
import org.geometerplus.fbreader.formats.pdb.MobipocketPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.ui.android.image.InputStreamImageData;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Local FB2, EPUB, MOBI and RTF books opened the way LocalBook.open and LocalImportFragment do: plugin, Book,
 * model, readModel; chapters come out in the TOCTree and paragraphs word by word.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBookFormatsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> titles(TOCTree tree, ZLTextModel model) {
        final List<String> result = new ArrayList<>();
        for (TOCTree entry : tree.subtrees()) {
            result.add(entry.getText() + "@" + new TextBuildTraverser(model) {{
                traverse(new ZLTextFixedPosition(entry.getParagraphIndex(), 0, 0),
                        new ZLTextFixedPosition(entry.getParagraphIndex(), Integer.MAX_VALUE, 0));
            }}.getText());
        }
        return result;
    }

    private static List<String> words(ZLTextModel model, int paragraph) {
        final List<String> result = new ArrayList<>();
        for (ZLTextElement element : ZLTextParagraphCursor.cursor(model, paragraph).getMyElements()) {
            if (element instanceof ZLTextWord) {
                result.add(element.toString());
            }
        }
        return result;
    }

    @Test
    public void fb2ChaptersAndWords() throws Exception {
        final File file = folder.newFile("book.fb2");
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<FictionBook xmlns=\"http://www.gribuleth.org/fb2\" xmlns:l=\"http://www.w3.org/1999/xlink\">"
                    + "<description><title-info><book-title>Book</book-title></title-info></description>"
                    + "<body><section><title><p>第一章 开始</p></title>"
                    + "<p>Hello <emphasis>brave</emphasis> new   world.</p><p>天亮了。</p></section>"
                    + "<section><title><p>Chapter 2</p></title><p>The <a l:href=\"#n1\">end</a>.</p></section></body>"
                    + "<body name=\"notes\"><section id=\"n1\"><p>A note</p></section></body></FictionBook>");
        }
        final FormatPlugin plugin = new NativeFormatPlugin("fb2");
        final BookModel model = new NativeBookModel(new Book(ZLFile.createFileByPath(file.getPath()), plugin));
        plugin.readModel(model);
        final ZLTextModel text = model.getTextModel();

        assertEquals("[第一章 开始@第一章 开始, Chapter 2@Chapter 2]", titles(model.TOCTree, text).toString());
        final int first = model.TOCTree.subtrees().get(0).getParagraphIndex();
        assertEquals("[Hello, brave, new, world.]", words(text, first + 1).toString());
        assertEquals("[天, 亮, 了, 。]", words(text, first + 2).toString());
        assertEquals("Hello brave new world.", new TextBuildTraverser(text) {{
            traverse(new ZLTextFixedPosition(first + 1, 0, 0), new ZLTextFixedPosition(first + 1, 99, 1));
        }}.getText());
        assertEquals("A note", words(text, model.getLabel("n1").ParagraphIndex).get(0) + " "
                + words(text, model.getLabel("n1").ParagraphIndex).get(1));
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    @Test
    public void epubSpineTocAndCover() throws Exception {
        final File file = folder.newFile("book.epub");
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip".getBytes(StandardCharsets.UTF_8));
            put(zip, "META-INF/container.xml", ("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>").getBytes(StandardCharsets.UTF_8));
            put(zip, "OEBPS/content.opf", ("<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
                    + "<metadata><meta name=\"cover\" content=\"cov\"/></metadata><manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"c1\" href=\"text/one.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"text/two.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"cov\" href=\"images/cover.png\" media-type=\"image/png\"/>"
                    + "</manifest><spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>").getBytes(StandardCharsets.UTF_8));
            put(zip, "OEBPS/toc.ncx", ("<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\"><navMap>"
                    + "<navPoint id=\"p1\"><navLabel><text>One</text></navLabel><content src=\"text/one.xhtml\"/></navPoint>"
                    + "<navPoint id=\"p2\"><navLabel><text>Two</text></navLabel><content src=\"text/two.xhtml#t\"/></navPoint>"
                    + "</navMap></ncx>").getBytes(StandardCharsets.UTF_8));
            put(zip, "OEBPS/text/one.xhtml", ("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>x</title><style>p{}</style></head>"
                    + "<body><h1>One</h1><p>First <b>bold</b> words</p></body></html>").getBytes(StandardCharsets.UTF_8));
            put(zip, "OEBPS/text/two.xhtml", ("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><p>Intro</p>"
                    + "<h2 id=\"t\">Two</h2><div>第二&#x7AE0;<br/>last line</div></body></html>").getBytes(StandardCharsets.UTF_8));
            put(zip, "OEBPS/images/cover.png", png.toByteArray());
        }
        final FormatPlugin plugin = new OEBPlugin();
        final BookModel model = new JavaBookModel(new Book(ZLFile.createFileByPath(file.getPath()), plugin));
        plugin.readModel(model);
        final ZLTextModel text = model.getTextModel();

        assertEquals("[One@One, Two@Two]", titles(model.TOCTree, text).toString());
        final int two = model.TOCTree.subtrees().get(1).getParagraphIndex();
        assertEquals("[第, 二, 章]", words(text, two + 1).toString());
        assertEquals("[last, line]", words(text, two + 2).toString());
        assertEquals("[First, bold, words]", words(text, model.TOCTree.subtrees().get(0).getParagraphIndex() + 1).toString());

        final ZLImageProxy cover = (ZLImageProxy) plugin.readCover((ZLPhysicalFile) ZLFile.createFileByPath(file.getPath()));
        cover.synchronize();
        final Bitmap bitmap = new InputStreamImageData(cover.getRealImage()).decodeWithOptions(new BitmapFactory.Options());
        assertNotNull(bitmap);
        assertEquals(6, bitmap.getHeight());
    }

    private BookModel read(FormatPlugin plugin, String name, byte[] content) throws Exception {
        final File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        final BookModel model = new JavaBookModel(new Book(ZLFile.createFileByPath(file.getPath()), plugin));
        plugin.readModel(model);
        return model;
    }

    @Test
    public void mobiPalmDocTextAndChapters() throws Exception {
        // PalmDoc-compressed: "Hello", space + 'h' in one byte, "ello" copied from 6 back, "é" as a 1-byte raw run
        final ByteArrayOutputStream html = new ByteArrayOutputStream();
        html.write("<html><head><title>x</title></head><body><h1>One</h1><p>Hello".getBytes(StandardCharsets.ISO_8859_1));
        html.write(new byte[]{(byte) ('h' ^ 0x80), (byte) 0x80, 6 << 3 | 1});
        html.write(" caf".getBytes(StandardCharsets.ISO_8859_1));
        html.write(new byte[]{1, (byte) 0xE9});
        html.write("</p><mbp:pagebreak/><h1>Two</h1><p>Bye &amp; bye</p></body></html>".getBytes(StandardCharsets.ISO_8859_1));
        final ByteBuffer pdb = ByteBuffer.allocate(110 + html.size());
        pdb.position(60);
        pdb.put("BOOKMOBI".getBytes(StandardCharsets.ISO_8859_1)).putShort(76, (short) 2).position(78);
        pdb.putInt(94).putInt(0).putInt(110).putInt(1);
        pdb.putShort((short) 2).putShort((short) 0).putInt(80).putShort((short) 1).putShort((short) 4096).putInt(0);
        pdb.put(html.toByteArray());
        final BookModel model = read(new MobipocketPlugin(), "book.prc", pdb.array());
        final ZLTextModel text = model.getTextModel();

        assertEquals("[One@One, Two@Two]", titles(model.TOCTree, text).toString());
        assertEquals("[Hello, hello, café]", words(text, model.TOCTree.subtrees().get(0).getParagraphIndex() + 1).toString());
        assertEquals("[Bye, &, bye]", words(text, model.TOCTree.subtrees().get(1).getParagraphIndex() + 1).toString());
    }

    @Test
    public void rtfBodyParagraphs() throws Exception {
        final String rtf = "{\\rtf1\\ansi\\ansicpg1252{\\fonttbl{\\f0 Times;}}{\\colortbl;\\red0\\green0\\blue0;}"
                + "{\\info{\\title Hidden}}{\\*\\generator x;}\\pard\\b Caf\\'e9\\b0  \\u8212? ok\\par\r\nSecond \\{line\\}\\par}";
        final ZLTextModel text = read(new NativeFormatPlugin("rtf"), "book.rtf", rtf.getBytes(StandardCharsets.ISO_8859_1)).getTextModel();

        assertEquals(2, text.getParagraphsNumber());
        assertEquals("[Café, —, ok]", words(text, 0).toString());
        assertEquals("[Second, {line}]", words(text, 1).toString());
    }

    @Test
    public void damagedBooksAreUnreadable() throws Exception {
        final Object[][] books = {
                {new NativeFormatPlugin("fb2"), "cut.fb2", "<?xml version=\"1.0\"?><FictionBook><body><section><p>cut"},
                {new MobipocketPlugin(), "zip.mobi", "PK\u0003\u0004 not a Palm database"},
                {new NativeFormatPlugin("rtf"), "text.rtf", "plain text, no RTF"},
                {new NativeFormatPlugin("rtf"), "cut.rtf", "{\\rtf1 {\\b cut"}};
        for (Object[] book : books) {
            try {
                read((FormatPlugin) book[0], (String) book[1], ((String) book[2]).getBytes(StandardCharsets.UTF_8));
                fail(book[1] + " was read");
            } catch (BookReadingException expected) {
                // the reader shows its error view for it
            }
        }
    }
}
