package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

// Stand-in for TakePhoto's InvokeListener: asked about each call on the TakePhoto proxy.
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
