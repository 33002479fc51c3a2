// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): how the header moves;
// Translate = it slides down together with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
