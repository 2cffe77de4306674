/*
 * An empty final class that declares no members of its own.
 */
package com.elsazo.imageeditor.ui.editor.util;

public final class EditorToolkit {
}
