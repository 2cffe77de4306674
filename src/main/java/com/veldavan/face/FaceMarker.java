/*
 * Declares an empty final class with no members.
 */
package com.veldavan.face;

public final class FaceMarker {
}
