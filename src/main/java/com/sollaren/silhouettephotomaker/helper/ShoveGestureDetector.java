package com.sollaren.silhouettephotomaker.helper;

/**
 * A shove is, as far as this detector tells, the same two-pointer move as a rotation.
 */
public class ShoveGestureDetector extends RotateGestureDetector {
}
