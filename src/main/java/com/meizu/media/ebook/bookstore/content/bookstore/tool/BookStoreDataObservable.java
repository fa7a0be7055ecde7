/*
 * Turns a home page response into the flat list of display items that the book store feed shows,
 * delivered to an RxJava Maybe subscriber. subscribe walks each recommendation section in order
 * and picks a layout by its template string. For each section it appends title, content and footer
 * items that share a section position counter. getBaseFlowItem builds the single book cells used
 * by the grid, list, hot serial and rotating sections. addedBookIds lives for one subscribe run
 * and lets a later column section skip books an earlier one already placed. A null response is
 * reported as an error, while a response with no usable sections succeeds with an empty list.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.FlowAdapter;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.CommentHolder;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NumberUtils;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the source of a Maybe, and every subscription rebuilds the list from the same
 * homePageValue. Some branches change fields on the recommendation objects (the time window and
 * hasMore), so those changes carry into later subscriptions.
 */
public class BookStoreDataObservable implements MaybeOnSubscribe<List<BaseFlowItem>> {
    /**
     * Response kept for the lifetime of this source; when it is null, subscribe emits an error
     * instead of a list.
     */
    private ServerApi.HomePage.Value homePageValue;
    /**
     * Ids of books already placed by a COLUMN_BOOK_RECOMM section during the current subscribe
     * run. It is recreated at the start of each run, so duplicates are only filtered within one
     * build, and only against column sections.
     */
    private List<Long> addedBookIds;

    /**
     * The response is stored as given and read again on each subscription.
     */
    public BookStoreDataObservable(ServerApi.HomePage.Value homePageValue) {
        this.homePageValue = homePageValue;
    }

    /**
     * Emits exactly one result: onSuccess with the built list, even when it is empty, or onError
     * when no response was given.
     */
    @Override
    public void subscribe(@NonNull MaybeEmitter<List<BaseFlowItem>> emitter) throws Exception {
        if (homePageValue != null) {
            List<BaseFlowItem> items = new ArrayList<>(); //数据源
            // position numbers sections, not list entries. Items of one section usually share a
            // value, and it is bumped once per section, with extra steps of six in the rotating
            // and column layouts; CHART and COMMENT items leave it unchanged.
            int position = 0;
            addedBookIds = new ArrayList<>();
            // Without recommendations the loop is skipped and an empty list is emitted.
            if (homePageValue.recommendations != null) {
                for (ServerApi.HomePage.Recommend recommend : homePageValue.recommendations) {
                    //拆分转换数据结构
                    if (TextUtils.isEmpty(recommend.template)) {
                        // A section without a template cannot be mapped to a layout, so it is
                        // logged by title and dropped without consuming a position.
                        LogUtils.e("Null Template:" + recommend.title);
                        continue;
                    }

                    // Templates not matched below add nothing and do not advance position.
                    switch (recommend.template) {

                        // Only the first book is shown, with the section title taken from the
                        // recommendation summary. position advances even when no book exists,
                        // which leaves a gap in the numbering.
                        case "DIGEST":
                            if (recommend.books != null && recommend.books.size() > 0) {
                                ServerApi.Book book = recommend.books.get(0);
                                BaseFlowItem item = new BaseFlowItem();
                                item.go = new Go();
                                item.go.jmp = Go.JMP.BOOKDETAIL;
                                item.go.name = book.name;
                                item.go.id = String.valueOf(book.id);
                                item.title = recommend.summary;
                                // For example, a book named X by Y gives 《X》 -  Y, keeping the two
                                // spaces after the dash.
                                item.summary = "《" + book.name + "》 -  " + book.author;
                                item.bgColor = recommend.backgroundColor;
                                item.image = book.image;
                                item.viewType = FlowAdapter.VIEW_TYPE_DIGEST;
                                item.template = recommend.template;
                                item.position = position;
                                item.rootCategoryId = book.rootCategoryId;
                                item.contentName = item.title;
                                item.contentId = recommend.contentId;
                                item.category = book.category;
                                // A book without an algorithm version is labelled EDITED; every
                                // book item built here uses the same fallback.
                                item.algoVer = TextUtils.isEmpty(book.algorithmVersion) ? "EDITED" : book.algorithmVersion;
                                item.serialId = EBookUtils.getBigNumber();
                                items.add(item);
                            }
                            position++;
                            break;
                        // A placeholder item that carries only the content id and is rendered by
                        // the generic VIEW_TYPE_ANY view.
                        case "AD":
                            // item is declared at switch-body scope, so HEAD, CHART, COMMENT and
                            // GRIDBANNER reassign this same variable. Moving this declaration into
                            // a block would break those cases.
                            BaseFlowItem item = new BaseFlowItem();
                            item.go = new Go();
                            item.go.id = recommend.contentId;
                            item.viewType = FlowAdapter.VIEW_TYPE_ANY;
                            item.template = recommend.template;
                            item.position = position;
                            item.contentId = recommend.contentId;
                            items.add(item);
                            position++;
                            break;
                        case "HEAD":
                            item = new BaseFlowItem();
                            item.template = recommend.template;
                            item.position = position;
                            item.contentId = recommend.contentId;
                            item.title = recommend.title;
                            item.subTitle = recommend.summary;
                            items.add(item);
                            // Setting viewType after the add still takes effect, because the list
                            // holds the same object.
                            item.viewType = FlowAdapter.VIEW_TYPE_DIVIDER;
                            position++;
                            break;
                        // A banner yields a title row, an image row that points back to it, and
                        // sometimes a footer; all three share one position.
                        case "BANNER": {
                            BaseFlowItem bannerHead = new BaseFlowItem();
                            bannerHead.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                            bannerHead.title = recommend.title;
                            bannerHead.template = recommend.template;
                            bannerHead.position = position;
                            bannerHead.contentId = recommend.contentId;
                            items.add(bannerHead);
                            BaseFlowItem bannerItem = new BaseFlowItem();
                            // parentItem ties the image row to its title row.
                            bannerItem.parentItem = bannerHead;
                            bannerItem.viewType = FlowAdapter.VIEW_TYPE_IMG;
                            if (!TextUtils.isEmpty(recommend.dynamicData)) {
                                // dynamicData rides along as the attachment only when it is
                                // non-empty; otherwise attachment keeps its default.
                                bannerItem.attachment = recommend.dynamicData;
                            }
                            bannerItem.image = recommend.image;
                            bannerItem.summary = recommend.summary;
                            bannerItem.bgColor = recommend.backgroundColor;
                            Go go = new Go();
                            // contentType 1 makes the banner open a subject page; otherwise it
                            // opens the detail page of the first book. When there is neither a
                            // subject nor a book, go stays null.
                            if (recommend.contentType == 1) {
                                go.jmp = Go.JMP.SUBJECT;
                                go.id = recommend.contentId;
                                go.name = recommend.contentName;
                                go.bgColor = recommend.backgroundColor;
                                bannerItem.go = go;
                            } else if (recommend.books != null && recommend.books.size() > 0) {
                                go.jmp = Go.JMP.BOOKDETAIL;
                                ServerApi.Book bannerBook = recommend.books.get(0);
                                bannerItem.category = bannerBook.category;
                                bannerItem.contentName = bannerHead.title;
                                bannerItem.rootCategoryId = bannerBook.rootCategoryId;
                                bannerItem.algoVer = TextUtils.isEmpty(bannerBook.algorithmVersion) ? "EDITED" : bannerBook.algorithmVersion;
                                bannerItem.serialId = EBookUtils.getBigNumber();
                                go.id = String.valueOf(bannerBook.id);
                                go.name = String.valueOf(bannerBook.name);
                                bannerItem.go = go;
                            }
                            bannerItem.template = recommend.template;
                            bannerItem.position = position;
                            bannerItem.contentId = recommend.contentId;
                            items.add(bannerItem);
                            // The footer linking to past subjects is added only for a subject
                            // banner (recommendType 1 and contentType 1) that reports more
                            // content.
                            if (recommend.hasMore && recommend.recommendType == 1 && recommend.contentType == 1) {
                                BaseFlowItem bannerFooter = new BaseFlowItem();
                                bannerFooter.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                                bannerFooter.template = recommend.template;
                                bannerFooter.position = position;
                                bannerFooter.contentId = recommend.contentId;
                                bannerFooter.go = new Go();
                                bannerFooter.go.jmp = Go.JMP.SUBJECTHISTORY;
                                items.add(bannerFooter);
                            }
                            position++;
                        }
                        break;
                        case "CATEGORY": {
                            // One container item holds every category cell in subItems; the cells
                            // themselves are not added to the flat list.
                            ContainerFlowItem categoryContainer = new ContainerFlowItem();
                            categoryContainer.viewType = FlowAdapter.VIEW_TYPE_CATEGORY;
                            categoryContainer.image = recommend.image;
                            categoryContainer.bgColor = recommend.backgroundColor;
                            categoryContainer.type = ContainerFlowItem.Type.CATEGORY;
                            categoryContainer.template = recommend.template;
                            categoryContainer.position = position;
                            categoryContainer.contentId = recommend.contentId;
                            categoryContainer.title = recommend.title;
                            List<BaseFlowItem> subItems = new ArrayList<>();
                            for (ServerApi.CategoryGroups.Category category : recommend.categories) {
                                BaseFlowItem categoryItem = new BaseFlowItem();
                                categoryItem.title = category.name;
                                categoryItem.subTitle = "";
                                categoryItem.bgColor = category.backgroundColor;
                                categoryItem.image = category.image;
                                categoryItem.icon = category.icon;
                                // thirdCategories is passed both as the cell attachment and as
                                // go.data, so the detail jump receives the same sub-category data
                                // the cell holds.
                                categoryItem.attachment = category.thirdCategories;
                                categoryItem.contentId = String.valueOf(category.id);
                                categoryItem.contentName = category.name;
                                categoryItem.go = new Go();
                                categoryItem.go.data = category.thirdCategories;
                                categoryItem.go.jmp = Go.JMP.CATEGORY_DETAIL;
                                categoryItem.go.bgColor = category.backgroundColor;
                                categoryItem.go.id = String.valueOf(category.id);
                                categoryItem.go.name = category.name;
                                subItems.add(categoryItem);
                            }
                            categoryContainer.subItems = subItems;
                            categoryContainer.position = position;
                            items.add(categoryContainer);
                            position++;
                        }
                        break;
                        case "CHART":
                            // A missing or empty chart list drops the whole section. Unlike other
                            // sections, these items get no template, position or contentId, and
                            // position is not advanced.
                            if (recommend.charts != null && recommend.charts.size() > 0) {
                                BaseFlowItem head = new BaseFlowItem();
                                head.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                                // The title is a fixed string rather than the recommendation
                                // title.
                                head.title = "排行榜";
                                head.go = new Go();
                                head.go.jmp = Go.JMP.CHART;
                                items.add(head);
                                // The layout is a title row, one rank container holding one
                                // container per chart, then a footer. Each chart container holds
                                // its own book cells.
                                ContainerFlowItem flowItem = new ContainerFlowItem();
                                flowItem.viewType = FlowAdapter.VIEW_TYPE_RANK;
                                flowItem.subItems = new ArrayList<>();
                                for (ServerApi.HomePage.Chart chart : recommend.charts) {
                                    ContainerFlowItem container = new ContainerFlowItem();
                                    container.title = chart.name;
                                    container.subItems = new ArrayList<>();
                                    container.go = new Go();
                                    container.go.jmp = Go.JMP.CHART;
                                    container.go.id = chart.id;
                                    // The chart's parentId travels in go.attach next to the chart
                                    // id.
                                    container.go.attach = chart.parentId;
                                    flowItem.subItems.add(container);
                                    for (ServerApi.Book book : chart.books) {
                                        // index is the position that indexOf finds for this book
                                        // in the chart's list.
                                        int index = chart.books.indexOf(book);
                                        BaseFlowItem chartBookItem = new BaseFlowItem();
                                        chartBookItem.title = book.name;
                                        chartBookItem.image = book.image;
                                        // Only books at index 0 to 3 get a jump target; later ones
                                        // are display only.
                                        if (index <= 3) {
                                            chartBookItem.go = new Go();
                                            chartBookItem.go.id = String.valueOf(book.id);
                                            chartBookItem.go.jmp = Go.JMP.BOOKDETAIL;
                                        }
                                        container.subItems.add(chartBookItem);
                                        // The check runs after the add, so at most nine books
                                        // (index 0 to 8) are kept per chart. For example, a chart
                                        // of 12 books gives 9 cells, and only the first four are
                                        // clickable.
                                        if (index >= 8)
                                            break;
                                    }
                                }
                                // The rank container sits between the title and a footer; the
                                // footer, like the title, jumps to the chart page.
                                items.add(flowItem);
                                item = new BaseFlowItem();
                                item.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                                item.go = new Go();
                                item.go.jmp = Go.JMP.CHART;
                                items.add(item);
                            }
                            break;
                        // Reads the first book and the comment object. The row shows the user
                        // name, the book name and the comment content.
                        case "COMMENT":
                            item = new BaseFlowItem();
                            item.viewType = FlowAdapter.VIEW_TYPE_COMMENT;
                            ServerApi.Book book = recommend.books.get(0);
                            ServerApi.HomePage.Comment comment = recommend.comment;
                            item.title = comment.userName + " 评论 《" + book.name +"》";
                            item.summary = comment.content;
                            // Praise state travels as the attachment for the comment view;
                            // isPraise 1 means liked, and any other value means not liked.
                            CommentHolder.CommentStatus status = new CommentHolder.CommentStatus();
                            status.isPraise = comment.isPraise == 1;
                            status.praiseCount = comment.praiseCount;
                            status.id = comment.mpCommentId;
                            status.bookId =book.id;
                            status.uId = comment.userId;
                            status.comment = comment;
                            item.attachment = status;
                            item.image = book.image;
                            item.go = new Go();
                            item.go.jmp = Go.JMP.COMMENT;
                            // The jump carries the materiel id in attach, the comment id as id and
                            // the book id as data.
                            item.go.attach = String.valueOf(comment.mpMaterielId);
                            item.go.id = comment.mpCommentId + "";
                            item.go.data = book.id;
                            item.status = EBookUtils.getBookStatus(book);
                            items.add(item);
                            break;
                        case "ROW":
                        case "GRID":

                            // recommend type 3: specials, 4: free reading
                            if (recommend.recommendType == 3 ||  recommend.recommendType == 4) {
                                // Time-limited sections become a single container whose book cells
                                // sit in subItems rather than in the flat list.
                                List<BaseFlowItem> itemList = new ArrayList<>();
                                ContainerFlowItem containerFlowItem = new ContainerFlowItem();
                                containerFlowItem.contentId = recommend.contentId;
                                containerFlowItem.contentName = recommend.contentName;
                                containerFlowItem.viewType = FlowAdapter.VIEW_TYPE_TIME_LIMIT;
                                // When the section has no end time, the first book's special time
                                // window is copied into the recommendation itself. That object is
                                // then attached, so the view reads the begin and end times from
                                // it.
                                if(recommend.time_end <= 0 && recommend.books != null && recommend.books.size() > 0){
                                    recommend.time_begin = recommend.books.get(0).specialTimeBegin;
                                    recommend.time_end = recommend.books.get(0).specialTimeEnd;
                                }
                                containerFlowItem.attachment = recommend;
                                containerFlowItem.go = new Go();
                                // Type 3 jumps to the specials page and type 4 to the free reading
                                // page.
                                if (recommend.recommendType == 3) {
                                    containerFlowItem.go.jmp = Go.JMP.SPECIALS;
                                } else {
                                    containerFlowItem.go.jmp = Go.JMP.FREES;
                                }
                                containerFlowItem.type = ContainerFlowItem.Type.TIME_LIMIT;

                                // A null books list still emits the container, just with no cells.
                                if (recommend.books != null) {
                                for (ServerApi.Book ebook : recommend.books) {
                                    BaseFlowItem subItem = new BaseFlowItem();
                                    subItem.title = ebook.name;
                                    subItem.contentId = recommend.contentId;
                                    subItem.contentName = recommend.contentName;
                                    // Each cell keeps the whole book as its attachment besides the
                                    // detail jump.
                                    subItem.attachment = ebook;
                                    subItem.go = new Go();
                                    subItem.go.jmp = Go.JMP.BOOKDETAIL;
                                    subItem.go.id = String.valueOf(ebook.id);
                                    subItem.go.name = ebook.name;
                                    itemList.add(subItem);
                                }
                                }

                                BookStoreUtils.setRowMaxWidth(itemList);
                                containerFlowItem.subItems = itemList;
                                containerFlowItem.position = position;
                                items.add(containerFlowItem);
                                position++;

                            } else if (recommend != null && recommend.books !=null) {
                                BaseFlowItem subItem = null;
                                //自身作为容器处理
                                if (recommend.books != null) {
                                    // This title row also becomes the parentItem of every book
                                    // cell, and it carries booksNum as its size.
                                    subItem = new BaseFlowItem();
                                    subItem.title = recommend.title;
                                    subItem.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                                    subItem.serialId = EBookUtils.getBigNumber();
                                    subItem.algoVer = "EDITED";
                                    subItem.subTitle = subItem.summary;
                                    subItem.size = recommend.booksNum;
                                    subItem.template = recommend.template;
                                    subItem.position = position;
                                    subItem.contentId = recommend.contentId;
                                    items.add(subItem);
                                }

                                int count = 0;
                                int itemIndex = 1;
                                int rowSize = 3;
                                // Books are cut to a whole number of rows of three. For example, 8
                                // books give a range of 6, and 2 books give 0 and therefore no
                                // cells.
                                int range = recommend.books.size() / rowSize * rowSize;
                                for (ServerApi.Book book1 : recommend.books) {
                                    // count counts books examined, including nameless ones skipped
                                    // below, so fewer than range cells can be added. For example,
                                    // 6 books where one lacks a name give 5 cells.
                                    if (count++ >= range) {
                                        break;
                                    }
                                    // getBaseFlowItem picks the cell view from the template and
                                    // returns null for a nameless book.
                                    BaseFlowItem baseFlowItem = getBaseFlowItem(recommend, subItem, book1);
                                    if (baseFlowItem == null) {
                                        continue;
                                    }
                                    // index numbers only the cells actually added, starting at 1.
                                    baseFlowItem.index = itemIndex++;
                                    baseFlowItem.position = position;
                                    items.add(baseFlowItem);
                                }
                                BookStoreUtils.ensureWidth(items, range);
                                // The footer is always built, but it is added only when hasMore
                                // holds.
                                BaseFlowItem goToRank = new BaseFlowItem();
                                goToRank.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                                goToRank.serialId = EBookUtils.getBigNumber();
                                goToRank.algoVer = "EDITED";
                                goToRank.size = recommend.booksNum;
                                goToRank.template = recommend.template;
                                goToRank.position = position;
                                goToRank.contentId = recommend.contentId;
                                if (recommend.recommendType == 3 ||  recommend.recommendType == 4) {
                                    recommend.hasMore = true;
                                }
                                if (recommend.hasMore) {
                                    goToRank.go = new Go();
                                    if (recommend.recommendType == 3) {
                                        goToRank.go.jmp = Go.JMP.SPECIALS;
                                        goToRank.go.bg = recommend.image;
                                        goToRank.go.bgColor = recommend.backgroundColor;
                                    } else if (recommend.recommendType == 4) {
                                        goToRank.go.jmp = Go.JMP.FREES;
                                        goToRank.go.bg = recommend.image;
                                        goToRank.go.bgColor = recommend.backgroundColor;
                                    } else {
                                        // Plain book lists link to the full list by content id and
                                        // name.
                                        goToRank.go.jmp = Go.JMP.BOOKLIST;
                                        goToRank.go.id = recommend.contentId;
                                        goToRank.go.name = recommend.contentName;
                                    }
                                    goToRank.size = recommend.booksNum;
                                    goToRank.template = recommend.template;
                                    goToRank.position = position;
                                    goToRank.contentId = recommend.contentId;
                                    items.add(goToRank);
                                }
                                position++;

                            }
                            break;
                        // LIST and HOT_SERIAL repeat the grid layout above. They differ in the
                        // cell view chosen by getBaseFlowItem, and here types 3 and 4 can reach
                        // the footer branch.
                        case "LIST":
                        case "HOT_SERIAL":
                            //自身作为容器处理
                            if (recommend != null && recommend.books != null) {
                                BaseFlowItem subItem = null;
                                if (recommend.books != null) {

                                    subItem = new BaseFlowItem();
                                    subItem.title = recommend.title;
                                    subItem.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                                    subItem.serialId = EBookUtils.getBigNumber();
                                    subItem.algoVer = "EDITED";
                                    subItem.subTitle = subItem.summary;
                                    subItem.size = recommend.booksNum;
                                    subItem.template = recommend.template;
                                    subItem.position = position;
                                    subItem.contentId = recommend.contentId;
                                    items.add(subItem);
                                }

                                int count = 0;
                                int itemIndex = 1;
                                int rowSize = 3;
                                // This uses the same cut to multiples of three as the grid case;
                                // for example, 10 books give at most 9 cells.
                                int range = recommend.books.size() / rowSize * rowSize;
                                for (ServerApi.Book book1 : recommend.books) {
                                    if (count++ >= range) {
                                        break;
                                    }
                                    BaseFlowItem baseFlowItem = getBaseFlowItem(recommend, subItem, book1);
                                    if (baseFlowItem == null) {
                                        continue;
                                    }
                                    baseFlowItem.index = itemIndex++;
                                    baseFlowItem.position = position;
                                    items.add(baseFlowItem);
                                }
                                BookStoreUtils.ensureWidth(items, range);

                                // The footer's size, template and position repeat the title row's,
                                // so both describe the same section.
                                BaseFlowItem goToRank = new BaseFlowItem();
                                goToRank.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                                goToRank.serialId = EBookUtils.getBigNumber();
                                goToRank.algoVer = "EDITED";
                                goToRank.size = recommend.booksNum;
                                goToRank.template = recommend.template;
                                goToRank.position = position;
                                goToRank.contentId = recommend.contentId;
                                // Specials (type 3) and free reading (type 4) always get a footer.
                                // hasMore is forced true on the recommendation itself, and the
                                // footer opens the matching page using the section image and
                                // colour.
                                if (recommend.recommendType == 3 ||  recommend.recommendType == 4) {
                                    recommend.hasMore = true;
                                }
                                if (recommend.hasMore) {
                                    goToRank.go = new Go();
                                    if (recommend.recommendType == 3) {
                                        goToRank.go.jmp = Go.JMP.SPECIALS;
                                        goToRank.go.bg = recommend.image;
                                        goToRank.go.bgColor = recommend.backgroundColor;
                                    } else if (recommend.recommendType == 4) {
                                        goToRank.go.jmp = Go.JMP.FREES;
                                        goToRank.go.bg = recommend.image;
                                        goToRank.go.bgColor = recommend.backgroundColor;
                                    } else {
                                        goToRank.go.jmp = Go.JMP.BOOKLIST;
                                        goToRank.go.id = recommend.contentId;
                                        goToRank.go.name = recommend.contentName;
                                    }
                                    goToRank.size = recommend.booksNum;
                                    goToRank.template = recommend.template;
                                    goToRank.position = position;
                                    goToRank.contentId = recommend.contentId;
                                    items.add(goToRank);
                                }
                                position++;
                            }

                            break;
                        case "GRID_ROTATE":
                            // Every book becomes a cell, but only the first six are placed in the
                            // flat list. The full set stays in the container's subItems, and the
                            // footer offers CHANGE only when more than six exist.
                            List<BaseFlowItem> bookmarkItems = new ArrayList<>();
                            ContainerFlowItem bookmarkItemContainer = new ContainerFlowItem();
                            int idx = 1;
                            for (ServerApi.Book ebook : recommend.books) {
                                // Cells are parented to the container, which is itself the
                                // section's title row.
                                BaseFlowItem bookItem = getBaseFlowItem(recommend, bookmarkItemContainer, ebook);
                                if (bookItem != null) {
                                    bookItem.index = idx++;
                                    // Cells take the container's position before it is advanced.
                                    bookItem.position = position;
                                    bookmarkItems.add(bookItem);
                                }
                            }

                            bookmarkItemContainer.title = recommend.title;
                            bookmarkItemContainer.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                            bookmarkItemContainer.subTitle = recommend.summary;
                            bookmarkItemContainer.size = recommend.booksNum;
                            bookmarkItemContainer.template = recommend.template;
                            bookmarkItemContainer.position = position;
                            bookmarkItemContainer.contentId = recommend.contentId;

                            bookmarkItemContainer.subItems = bookmarkItems;
                            items.add(bookmarkItemContainer);
                            position++;
                            // With fewer than six books, all of them are added. position still
                            // jumps by 1 plus 6 (for example from 4 to 11), and the footer gets
                            // the advanced value.
                            items.addAll(bookmarkItems.subList(0, Math.min(6, bookmarkItems.size())));
                            position = position + 6;
                            BookStoreUtils.ensureWidth(items, 6);
                            // The footer is parented to the container, so it points to the object
                            // holding all cells, not just the six shown.
                            BaseFlowItem goToRank = new BaseFlowItem();
                            goToRank.title = recommend.title;
                            goToRank.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                            goToRank.size = recommend.booksNum;
                            goToRank.template = recommend.template;
                            goToRank.position = position;
                            goToRank.parentItem = bookmarkItemContainer;
                            goToRank.contentId = recommend.contentId;
                            // The CHANGE footer appears only when there are more than six cells.
                            if (bookmarkItems.size() > 6) {
                                goToRank.go = new Go();
                                goToRank.go.jmp = Go.JMP.CHANGE;
                                goToRank.go.id = recommend.contentId;
                                goToRank.go.name = recommend.contentName;
                                goToRank.go.bgColor = recommend.backgroundColor;
                                items.add(goToRank);
                            }

                            break;
                        case "GRIDBANNER":
                            //组内数据
                            int index = 1;
                            item = new BaseFlowItem();
                            item.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                            item.title = recommend.title;
                            item.template = recommend.template;
                            item.position = position;
                            item.contentId = recommend.contentId;
                            items.add(item);

                            if (recommend.booklists != null) {
                                // at most two book lists are shown
                                for (ServerApi.HomePage.BookList bannerItem : recommend.booklists) {
                                    BaseFlowItem bannerItemItem = new BaseFlowItem();
                                    // Each booklist image opens its subject page, carrying the
                                    // booklist's id, name and colour.
                                    bannerItemItem.go = new Go();
                                    bannerItemItem.go.jmp = Go.JMP.SUBJECT;
                                    bannerItemItem.go.id = String.valueOf(bannerItem.id);
                                    bannerItemItem.go.name = bannerItem.name;
                                    bannerItemItem.go.bgColor = bannerItem.backgroundColor;
                                    bannerItemItem.bgColor = bannerItem.backgroundColor;
                                    bannerItemItem.image = bannerItem.image;
                                    bannerItemItem.viewType = FlowAdapter.VIEW_TYPE_IMG_ROW;
                                    bannerItemItem.width = 4;
                                    bannerItemItem.index = index++;
                                    bannerItemItem.template = recommend.template;
                                    bannerItemItem.position = position;
                                    bannerItemItem.contentId = recommend.contentId;
                                    bannerItemItem.parentItem = item;
                                    items.add(bannerItemItem);
                                    // index has already been incremented, so the loop stops after
                                    // the second booklist. For example, five booklists give rows
                                    // with index 1 and 2 only.
                                    if (index > 2) {
                                        break;
                                    }
                                }
                            }

                            BaseFlowItem historyFooter = new BaseFlowItem();
                            historyFooter.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                            historyFooter.template = recommend.template;
                            historyFooter.position = position;
                            historyFooter.contentId = recommend.contentId;
                            // The history footer needs hasMore, recommendType 1 or 5, and
                            // contentType 1; otherwise the section ends at its images.
                            if (recommend.hasMore) {
                                if ((recommend.recommendType == 1 ||
                                        recommend.recommendType == 5) &&
                                        recommend.contentType == 1) {
                                    historyFooter.go = new Go();
                                    historyFooter.go.jmp = Go.JMP.SUBJECTHISTORY;
                                    items.add(historyFooter);
                                }
                            }
                            position++;
                            break;
                        case "COLUMN_BOOK_RECOMM":

                            // A column section keeps only books not yet placed by an earlier
                            // column section, then shows a title, six books and, when possible, a
                            // change footer.
                            List<BaseFlowItem> subItemList = new ArrayList<>();
                            ContainerFlowItem containerFlowItem = new ContainerFlowItem();

                            for (ServerApi.Book ebook : recommend.books) {

                                //防止同章节多次推荐同样书籍
                                if (addedBookIds.contains(ebook.id)) {
                                    continue;
                                }

                                BaseFlowItem bookItem = new BaseFlowItem();
                                bookItem.viewType = FlowAdapter.VIEW_TYPE_BOOK;
                                // index is 1-based over the kept books, so skipped duplicates
                                // leave no gaps in the numbering.
                                bookItem.index = (subItemList.size() + 1);
                                bookItem.template = recommend.template;
                                bookItem.position = position;
                                bookItem.contentId = recommend.contentId;
                                bookItem.contentName = recommend.contentName;

                                bookItem.title = ebook.name;
                                bookItem.subTitle = ebook.author;
                                bookItem.image = ebook.image;

                                // 增加分类Category信息
                                bookItem.rootCategoryId = ebook.rootCategoryId;
                                bookItem.category = ebook.category;

                                bookItem.go = new Go();
                                bookItem.go.jmp = Go.JMP.BOOKDETAIL;
                                // Cells point to the container created before the loop, which
                                // becomes the title row only if the section passes the six-book
                                // check.
                                bookItem.parentItem = containerFlowItem;
                                bookItem.go.id = String.valueOf(ebook.id);
                                bookItem.go.name = ebook.name;

                                if (ebook.endStatus == 0) {
                                    // A book with endStatus 0 gets the serialize label as its tag;
                                    // getBaseFlowItem applies the same rule.
                                    bookItem.tag = Abase.getContext().getString(R.string.serialize);
                                }

                                bookItem.status = EBookUtils.getBookStatus(ebook);
                                bookItem.algoVer = TextUtils.isEmpty(ebook.algorithmVersion) ? "EDITED" : ebook.algorithmVersion;
                                bookItem.serialId = EBookUtils.getBigNumber();
                                // The id is recorded before the size check below, so even a
                                // section that ends up dropped blocks these books from later
                                // column sections.
                                addedBookIds.add(ebook.id);
                                subItemList.add(bookItem);

                            }

                            // Fewer than six kept books drops the whole section and leaves
                            // position unchanged. For example, 8 books with 3 already used keep 5
                            // and show nothing.
                            if (subItemList.size() >= 6) {

                                containerFlowItem.title = recommend.title;
                                containerFlowItem.viewType = FlowAdapter.VIEW_TYPE_TITLE;
                                containerFlowItem.subTitle = recommend.summary;
                                containerFlowItem.size = recommend.booksNum;
                                containerFlowItem.template = recommend.template;
                                containerFlowItem.position = position;
                                containerFlowItem.contentId = recommend.contentId;
                                containerFlowItem.subItems = subItemList;

                                items.add(containerFlowItem);
                                position++;

                                // Only the first six are placed in the flat list, and the rest
                                // stay in subItems. For example, 9 kept books show 6, while the
                                // container keeps all 9.
                                items.addAll(subItemList.subList(0, 6));
                                position = position + 6;
                                BookStoreUtils.ensureWidth(items, 6);
                                BaseFlowItem changeFooter = new BaseFlowItem();
                                changeFooter.title = recommend.title;
                                changeFooter.viewType = FlowAdapter.VIEW_TYPE_FOOTER;
                                changeFooter.size = recommend.booksNum;
                                changeFooter.template = recommend.template;
                                changeFooter.position = position;
                                // The footer is parented to the container, so it points to the
                                // full kept list.
                                changeFooter.parentItem = containerFlowItem;
                                changeFooter.contentId = recommend.contentId;
                                // The change footer needs at least a seventh kept book.
                                if (subItemList.size() > 6) {
                                    changeFooter.go = new Go();
                                    changeFooter.go.jmp = Go.JMP.CHANGE;
                                    changeFooter.go.id = recommend.contentId;
                                    changeFooter.go.name = recommend.contentName;
                                    changeFooter.go.bgColor = recommend.backgroundColor;
                                    items.add(changeFooter);
                                }

                            }
                            break;
                    }
                }
            }
            // Also reached when recommendations is null, which gives an empty list.
            emitter.onSuccess(items);
        } else {
            // A missing response is reported as an error rather than as an empty result.
            emitter.onError(new NullPointerException("没有有效的数据"));
        }
    }

    /**
     * Builds one book cell for the grid, list, hot serial and rotating sections, with item
     * becoming its parentItem. It returns null when the book has no name, so callers skip it;
     * callers set index and position afterwards.
     */
    @Nullable
    protected BaseFlowItem getBaseFlowItem(ServerApi.HomePage.Recommend recommend, BaseFlowItem item, ServerApi.Book book) {
        BaseFlowItem subItem = null;
        // TextUtils.isEmpty treats a null name and an empty name alike, so either one yields null.
        if (TextUtils.isEmpty(book.name)) {
            return null;
        }
        subItem = new BaseFlowItem();
        subItem.title = book.name;

        // The template picks the cell view. LIST gives a horizontal book row with a summary,
        // HOT_SERIAL gives its own view with a summary and the book attached, and anything else
        // gives a plain book cell.
        if (recommend.template.equals("LIST")) {
            subItem.viewType = FlowAdapter.VIEW_TYPE_BOOK_HOR;
            subItem.parentItem = item;
            subItem.summary = book.summary;
        } else if (recommend.template.equals("HOT_SERIAL")) {
            subItem.viewType = FlowAdapter.VIEW_TYPE_HOT_SERIAL;
            subItem.parentItem = item;
            subItem.summary = book.summary;
            subItem.attachment = book;
        } else {
            subItem.parentItem = item;
            subItem.viewType = FlowAdapter.VIEW_TYPE_BOOK;
        }

        // The hot count replaces the author as subtitle except in LIST. For example, a GRID book
        // with hot 5000 shows the reader counter built from NumberUtils at size 11, while a LIST
        // book shows its author at size 12.
        if (book.hot > 0 && !recommend.template.equals("LIST")) {
            subItem.subTitle = Abase.getContext().getString(R.string.reader_counter,
                    NumberUtils.getNumberString(book.hot));
            subItem.subTitleTextSize = 11;
        } else {
            subItem.subTitle = book.author;
            subItem.subTitleTextSize = 12;
        }
        subItem.image = book.image;
        subItem.rootCategoryId = book.rootCategoryId;
        subItem.category = book.category;
        // Every cell opens the book detail page by the book's id and name.
        subItem.go = new Go();
        subItem.go.jmp = Go.JMP.BOOKDETAIL;
        subItem.go.id = String.valueOf(book.id);
        subItem.go.name = book.name;
        subItem.algoVer = TextUtils.isEmpty(book.algorithmVersion) ? "EDITED" : book.algorithmVersion;
        subItem.serialId = EBookUtils.getBigNumber();

        if (book.endStatus == 0) {
            subItem.tag = Abase.getContext().getString(R.string.serialize);
        }
        // Specials show both the new and the old price; free reading shows the old price next to
        // the free label. Other types set no price.
        if (recommend.recommendType == 3) {
            subItem.price = EBookUtils.getNewPrice(book, Abase.getContext());
            subItem.origin = EBookUtils.getOldPrice(book, Abase.getContext());
        } else if (recommend.recommendType == 4) {
            subItem.origin = EBookUtils.getOldPrice(book, Abase.getContext());
            subItem.price = Abase.getContext().getString(R.string.free);
        }
        subItem.status = EBookUtils.getBookStatus(book);
        // Section-level fields are copied onto the cell so each cell names its section.
        subItem.template = recommend.template;
        subItem.contentId = recommend.contentId;
        subItem.contentName = recommend.contentName;
        return subItem;
    }

    /**
     * Reads a flag from the app's private ebook state preferences. It returns true when the key
     * has never been written, as well as when it is stored as true.
     */
    public boolean isUserChoiceItemAvailable() {
        return Abase.getContext().
                getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                        Context.MODE_PRIVATE).
                getBoolean("not_set_user_preference", true);
    }
}
