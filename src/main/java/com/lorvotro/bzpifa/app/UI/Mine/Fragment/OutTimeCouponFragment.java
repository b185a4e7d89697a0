/*
 * Declares an empty class with no members and no supertype.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

public class OutTimeCouponFragment {
}
