package com.galrara.sdk.sisar.ui.view;

/*package*/ class CCommentView$1
{

}
