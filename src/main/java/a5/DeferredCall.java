/*
 * Saves a recycle-bin row for a picture. run casts target to the picture detail token and arg to
 * the preview node, then copies the node's title and path and the bytes in extra into a new
 * PictureBinDaoEntity. It stamps the row with the current time and inserts it through the database
 * that DatabaseProvider returns for the token's activity.
 */
package a5;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;
import com.dralarix.aier.beidou.ui.picture.PictureDetailTypeToken;
import com.dralarix.aier.beidou.ui.picture.node.SecondPreviewNode;

import dbprovider.DatabaseProvider;

/**
 * A (target, arg, extra, kind) runnable. Kind 2: keeps a copy of a picture that is being deleted
 * in the recycle bin table, so it can be restored later.
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public DeferredCall(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // run never reads kind. The casts throw ClassCastException unless target and arg have
        // these types, and extra must be a byte array or null.
        PictureDetailTypeToken token = (PictureDetailTypeToken) target;
        SecondPreviewNode node = (SecondPreviewNode) arg;
        PictureBinDaoEntity entity = new PictureBinDaoEntity();
        entity.fileName = node.title;
        entity.filePath = node.path;
        entity.bytes = (byte[]) extra;
        // The picture nodes carry the file size in lastModified.
        entity.fileSize = node.lastModified;
        // The bin time is taken when run executes, not when the call is built.
        entity.time = System.currentTimeMillis();
        DatabaseProvider.getInstance().getDatabase(token.activity).pictureDao().insert(entity);
    }
}
