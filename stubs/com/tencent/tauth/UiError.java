// Stand-in for QQ Connect's error.
package com.tencent.tauth;

public class UiError {
}
