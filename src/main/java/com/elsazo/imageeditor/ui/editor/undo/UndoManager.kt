/*
 * Holds undo and redo stacks of actions tagged with a type key. Each action is routed to the
 * handler registered under that key. record pushes onto the undo stack and empties the redo stack;
 * undo and redo move the top action between the stacks after calling its handler. Handlers must be
 * registered before undo or redo reaches their key. The listener receives (canUndo, canRedo) after
 * each change.
 */
package com.elsazo.imageeditor.ui.editor.undo

class UndoManager {
    interface UndoHandler {
        /**
         * A non-null result replaces the record on the redo stack and is what redo later receives;
         * null keeps the original record.
         */
        fun undo(data: UndoRecord): UndoRecord?
        fun redo(data: UndoRecord)
    }

    interface TypedHandler<T : UndoRecord> {
        fun undo(data: T): T?
        fun redo(data: T)
    }

    /**
     * The cast is not checked here; a record of another type only fails once the typed handler
     * receives it.
     */
    private class TypedHandlerAdapter<T : UndoRecord>(
        private val handler: TypedHandler<T>
    ) : UndoHandler {
        @Suppress("UNCHECKED_CAST")
        override fun undo(data: UndoRecord): UndoRecord? {
            return handler.undo(data as T)
        }

        @Suppress("UNCHECKED_CAST")
        override fun redo(data: UndoRecord) {
            handler.redo(data as T)
        }
    }

    object TypeKeys {
        const val STICKER_KEY = "sticker"
        const val DOODLE_KEY = "doodle"
        const val MOSAIC_KEY = "mosaic"
    }

    data class Action(val typeKey: String, val data: UndoRecord)

    private val handlers = mutableMapOf<String, UndoHandler>()
    private val undoStack = ArrayDeque<Action>()
    private val redoStack = ArrayDeque<Action>()
    private var onStateChanged: ((Boolean, Boolean) -> Unit)? = null

    fun <T : UndoRecord> registerHandler(typeKey: String, handler: TypedHandler<T>) {
        // Registering again under the same key replaces the earlier handler.
        handlers[typeKey] = TypedHandlerAdapter(handler)
    }

    fun record(typeKey: String, data: UndoRecord) {
        undoStack.addLast(Action(typeKey, data))
        // A new edit invalidates any redo history.
        redoStack.clear()
        notifyStateChanged()
    }

    fun undo(): Boolean {
        val action = undoStack.removeLastOrNull() ?: return false
        val handler = handlers[action.typeKey] ?: return false
        val newData = handler.undo(action.data) ?: action.data
        redoStack.addLast(Action(action.typeKey, newData))
        notifyStateChanged()
        return true
    }

    fun redo(): Boolean {
        val action = redoStack.removeLastOrNull() ?: return false
        val handler = handlers[action.typeKey] ?: return false
        handler.redo(action.data)
        // The same action goes back on the undo stack, because redo returns no replacement record.
        undoStack.addLast(action)
        notifyStateChanged()
        return true
    }

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    fun clear() {
        undoStack.clear()
        redoStack.clear()
        notifyStateChanged()
    }

    fun setOnStateChangedListener(listener: (Boolean, Boolean) -> Unit) {
        onStateChanged = listener
        // Fires at once so a new listener sees the current state.
        notifyStateChanged()
    }

    /** 通知状态变化。 */
    fun notifyStateChanged() {
        onStateChanged?.invoke(canUndo(), canRedo())
    }
}
