/*
 * Presenter for the recycle-bin screen that keeps the activity and a class-name tag. saveImage
 * decodes image bytes into a Bitmap, writes it as a JPEG to the given file, registers the file
 * with MediaStore and broadcasts a media-scan request for it. countSelected counts entities whose
 * selected flag is set.
 */
package com.dralarix.aier.beidou.ui.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.dralarix.aier.beidou.db.picture.PictureBinDaoEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PictureRecycleBinPresenter extends com.google.common.reflect.j_2 {
    public final String tag = PictureRecycleBinPresenter.class.getSimpleName();
    public PictureRecycleBinActivity activity;

    public final void saveImage(File file, byte[] imageData) {
        try {
            // 将 byte[] 转换为 Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, null);
            if (bitmap == null) {
                Log.e(tag, "bitmap is null");
                return;
            }

            BufferedOutputStream saveStream = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting; PNG or WebP input is re-encoded as JPEG
            // whatever the file's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, saveStream);
            saveStream.flush();
            saveStream.close(); // 关闭文件流
            try {//保存相册
                // The FileNotFoundException from insertImage is caught here, so a failed
                // MediaStore insert still lets the scan broadcast below run.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                Log.e(tag, " 保存成功，请您到 相册/图库 中查看");
            } catch (FileNotFoundException e) {
                Log.e(tag, " 保存失败");
                e.printStackTrace();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));
        } catch (IOException e) {
            Log.e(tag, " reply picture err: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public PictureRecycleBinPresenter(PictureRecycleBinActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final int countSelected(List<PictureBinDaoEntity> outerEntities) {
       // An empty list returns 0 at once; the loop would give the same result.
       if(outerEntities.size() < 1) {
           return 0;
       }
       int count = 0;
        for(PictureBinDaoEntity file : outerEntities) {
            if(file.selected) {
                count ++;
            }
        }
        return count;
    }

}
