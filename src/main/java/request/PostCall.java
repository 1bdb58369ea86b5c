/*
 * A BodyRequest subtype that names itself as its type parameter and is bound to a LifecycleOwner
 * passed to the parent.
 */
package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.BodyRequest;

/**
 * A POST request to the server.
 */
public final class PostCall extends BodyRequest<PostCall> {

    public PostCall(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
