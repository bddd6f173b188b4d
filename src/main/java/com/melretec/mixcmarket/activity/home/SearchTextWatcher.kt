package com.melretec.mixcmarket.activity.home

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * 搜索框清空时按完成键的处理重新搜索，列表回到全部礼品
 */
class SearchTextWatcher(private val editText: EditText, private val fragment: Fragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty() && fragment.isAdded) {
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
    }
}
