/*
 * Walks a tree from root without recursion, calling the visitor's onEnter and onExit for each
 * node. It passes a depth counter that rises on each descent and falls on each climb, and stops
 * once root has been exited.
 */
package com.cysalix.mixc;

public class NodeTraversor {
    public TreeNodeListener visitor;

    public NodeTraversor(TreeNodeListener initialVisitor) {
        this.visitor = initialVisitor;
    }

    public void traverse(org.jsoup.nodes.g root) {
        org.jsoup.nodes.g node = root;
        // Depth counts steps below root, so root is entered and exited at depth 0.
        int depth = 0;

        while (node != null) {
            visitor.onEnter(node, depth);

                 if (node.n() > 0) {
                node = node.m(0);
                depth++;
            } else {
                // The depth > 0 guard keeps the climb from rising past root.
                while (node.D() == null && depth > 0) {
                    visitor.onExit(node, depth);
                    node = node.M();
                    depth--;
                }
                visitor.onExit(node, depth);

                 if (node == root)
                    break;
                node = node.D();
            }
        }
    }
}
