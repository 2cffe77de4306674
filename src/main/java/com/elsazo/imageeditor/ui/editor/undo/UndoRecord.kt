/*
 * Base for undoable records; id defaults to creation time in milliseconds.
 */
package com.elsazo.imageeditor.ui.editor.undo

abstract class UndoRecord(open val id: Long = System.currentTimeMillis())
