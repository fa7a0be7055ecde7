/*
 * Describes one local book file (name, path, size, extension, selection and import flags) and maps
 * extensions to list icons and cover drawables.
 */
package com.meizu.media.ebook.common.base.data;

import com.meizu.media.ebook.common.R;

public class BookFile{

    public boolean isSelected;// file:select/unselect
    //book_info
    public long bookId;
    public String name;
    public String path;
    public long size;
    //extra
    public String ext;
    public long favorTime;
    public boolean imported;

    public BookFile(String name,String path){
        this.name = name;
        this.path = path;
    }

    /**
     * Sets isSelected false explicitly; the shorter constructors leave imported, bookId and
     * favorTime at their default values.
     */
    public BookFile(String name,String path,String ext,long size,boolean imported){
        this(name,path);
        this.size = size;
        this.ext = ext;
        this.imported = imported;
        isSelected = false;
    }

    public BookFile(String name,String path,String ext,long size){
        this(name,path);
        this.size = size;
        this.ext = ext;
    }

    /**
     * Lower-cases ext before comparing, so "PDF" and "pdf" both map to the PDF icon; any other
     * extension gets the generic icon, and a null ext throws NullPointerException.
     */
    public static int getIconRes(String ext){
        if (ext.toLowerCase().equals("pdf")){
            return R.drawable.ic_localfile_pdf;
        }else if(ext.toLowerCase().equals("doc")){
            return R.drawable.ic_localfile_doc;
        }
        return R.drawable.ic_localfile;
    }


    /**
     * Returns the same cover for every extension.
     */
    public static int getCoverRes(String ext){
        return R.drawable.ic_local_book_cover;
    }

}
