/*
 * Interface that combines FeedResolver and TreeNode into one type and adds no members of its own.
 */
package com.cysalix.mixc;

public interface ComposedCallbackType extends FeedResolver, TreeNode {
}
