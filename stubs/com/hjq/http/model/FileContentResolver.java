// Stand-in for hjq EasyHttp (com.hjq.http, not served): a file reached through a content Uri; the app
// only tests a field's type against it.
package com.hjq.http.model;

import android.net.Uri;

import java.io.File;

public class FileContentResolver extends File {

    public FileContentResolver(Uri contentUri) {
        super(contentUri.toString());
    }
}
