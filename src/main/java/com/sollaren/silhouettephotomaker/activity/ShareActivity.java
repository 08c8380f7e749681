package com.sollaren.silhouettephotomaker.activity;

import com.sollaren.silhouettephotomaker.Abdullah.Ahmed;

/**
 * The editor's result screen: shows the image saved under "path" and shares it.
 */
public class ShareActivity extends Ahmed {
}
