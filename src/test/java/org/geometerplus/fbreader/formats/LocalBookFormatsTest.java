package org.geometerplus.fbreader.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.JavaBookModel;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.TextBuildTraverser;
import org.geometerplus.fbreader.formats.oeb.OEBPlugin;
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
 * Local FB2 and EPUB books opened the way LocalBook.open and LocalImportFragment do: plugin, Book,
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
}
