/*
 * Local side of the comment data interface. Only requestJs and cacheData do any work: the other
 * interface methods have empty bodies, and requestCommentCount and sycRequest return null.
 * requestJs reads the comment script from the file CommentJs in the app's files directory, falls
 * back to the bundled asset of the same name, and reports the result through onSuccess. cacheData
 * writes content to a file. Both run on GlobalHandler's thread pool, so results arrive on a pool
 * thread rather than the caller's thread.
 */
package com.meizu.media.comment.data;

import android.text.TextUtils;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.DataCall;
import com.meizu.media.comment.entity.CommentEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.entity.PraiseEntity;
import com.meizu.media.comment.entity.SubCommentEntity;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public class LocalSource implements CommentInterfaces{

    public LocalSource() {
    }

    @Override
    public void requestComments(int sourceType, int sourceId, String sourceKey, long sortBy, int page, int pageSize, DataCallback<CommentEntity> dataCallback) {

    }

    @Override
    public void requestSubComments(int sourceType, int sourceId, String sourceKey, long rootId, long replyId, int page, int pageSize, DataCallback<SubCommentEntity> dataCallback) {

    }

    @Override
    public void requestAddLoveComment(int sourceType, int sourceId, String sourceKey, long id, long rootId, long replyId, long commentUserId, int operationType, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {

    }

    @Override
    public void addComment(int source, int sourceId, String sourceKey, long replyId, String userToken, int commentMaxLength, int subCommentMaxLength, String action, Map<String, Object> params, DataCallback<CommonEntity> dataCallback) {

    }

    @Override
    public void addSubComment(int source, int sourceId, String sourceKey, long rootId, long replyUserId, String replyNickname, String action, long replyId, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {

    }

    @Override
    public void deleteComment(int source, int sourceId, String sourceKey, long id, long rootId, long replyId, int operationType, String userToken, DataCallback<CommonEntity> dataCallback) {

    }

    @Override
    public void reportComment(int source, int sourceId, String sourceKey, long id, long rootId, int operationType, int operationScope, String userToken, DataCallback<CommonEntity> dataCallback) {

    }

    @Override
    public void requestPraises(int source, int sourceId, String sourceKey, long id, long rootId, String extra, int offset, int limit, DataCallback<PraiseEntity> dataCallback) {

    }

    @Override
    public DataCall requestCommentCount(int sourceType, int sourceId, String sourceKey, long sortBy, DataCallback<CommonEntity> dataCallback) {
        return null;
    }

    @Override
    public String sycRequest(String sign, String url, String param) {
        return null;
    }

    @Override
    public void asycRequest(String sign, String url, String param, DataCallback<String> dataCallback) {

    }

    @Override
    public void requestJs(final DataCallback<String> dataCallback) {
        // Runs on the pool so that the file and asset reads stay off the calling thread.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                String fileName = "CommentJs";
                // This must match the directory DataRepository uses when it caches a network copy.
                String cacheDir = CommentManager.getInstance().getContext().getApplicationContext().getFilesDir().getPath();
                String js = null;
                // Any exception while opening or reading the file is printed and leaves js null,
                // which also leads to the asset fallback.
                try {
                    File file = new File(cacheDir + "/" + fileName);
                    // A missing file is not an error: js stays null and the asset is used.
                    if(file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        js = CommentDataUtils.readTextFromStream(fis);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Empty file content counts as missing too. Example: a zero-byte CommentJs file
                // still ends in the bundled asset.
                if (TextUtils.isEmpty(js)) {
                    js = CommentDataUtils.readAssertFile(fileName);
                }
                if (DLog.LOGED) {
                    DLog.d("LocalSource", "requestJs:" + js);
                }
                // Reports success with 200 whatever was found, so onError is not called from this
                // path.
                dataCallback.onSuccess(js, 200);
            }
        });

    }

    /**
     * The write happens later on a pool thread. The method returns at once, and writeFile's
     * outcome is not passed back to the caller.
     */
    public void cacheData(final String path, final String name, final String content) {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                CommentDataUtils.writeFile(path, name, content);
            }
        });
    }
}
