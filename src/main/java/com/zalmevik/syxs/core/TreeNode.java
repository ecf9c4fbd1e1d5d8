/*
 * Builds a labelled tree in which each node carries an optional type, a value and a label, plus a
 * list of children created when first needed. The addChild and addChildren methods create the
 * LinkedList on first use and return the node itself, so calls can be chained while a tree is
 * built. getChildren reports an empty or absent list as null, and Lombok's equals and hashCode
 * compare the children as well as the three strings.
 */
package com.zalmevik.syxs.core;

import com.zalmevik.syxs.core.util.JsonUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import org.apache.commons.collections4.CollectionUtils;

/**
 * 树形节点
 */
@Getter
@EqualsAndHashCode
@ToString
public final class TreeNode implements Serializable {

    private static final long serialVersionUID = 1629779706531927652L;

    /**
     * 树形结构节点类型标识
     */
    private final String type;

    /**
     * 树形结构节点值
     */
    private final String value;

    /**
     * 树形结构节点标签
     */
    private final String label;

    /**
     * 子节点
     */
    private Collection<TreeNode> children;

    public TreeNode(final String value, final String label) {
        // Nodes made this way have a null type.
        this(null, value, label);
    }

    public TreeNode(String type, String value, String label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }

    /**
     * 添加子节点
     *
     * @param value 节点值
     * @param label 节点标签
     * @return {@link TreeNode}
     */
    public TreeNode addChild(final String value, final String label) {
        // A child is added only when both value and label are non-null; otherwise the call does
        // nothing and still returns this node.
        if (value == null || label == null) {
            return this;
        }

        if (this.children == null) {
            this.children = new LinkedList<>();
        }

        this.children.add(new TreeNode(value, label));
        return this;
    }

    /**
     * 添加子节点
     *
     * @param node 子节点
     * @return {@link TreeNode}
     */
    public TreeNode addChild(final TreeNode node) {
        if (node == null) {
            return this;
        }

        if (this.children == null) {
            this.children = new LinkedList<>();
        }

        this.children.add(node);
        return this;
    }

    /**
     * 添加子节点
     *
     * @param nodes 子节点
     * @return {@link TreeNode}
     */
    public TreeNode addChildren(final Collection<TreeNode> nodes) {
        if (nodes == null) {
            return this;
        }

        if (this.children == null) {
            this.children = new LinkedList<>();
        }

        // Elements of the collection are added as given, null elements included; an empty
        // collection still creates the list.
        this.children.addAll(nodes);
        return this;
    }

    /**
     * 获取子节点，如果子节点不存在或为空，则返回null
     *
     * @return {@link Collection<TreeNode>}
     */
    public Collection<TreeNode> getChildren() {
        // Returning null for an empty list makes a node that never got children look the same as
        // one given an empty collection.
        return CollectionUtils.isEmpty(this.children) ? null : this.children;
    }

    /**
     * 测试
     *
     * @param args main args
     */
    public static void main(String[] args) {

        // Builds a root with 10 children of 5 grandchildren each, 50 grandchildren in all, and
        // prints it as JSON.
        TreeNode root = new TreeNode("01", "root");

        for (int i = 0; i < 10; i++) {
            TreeNode child = new TreeNode(Integer.toString(i), "Child-" + i);

            for (int j = 0; j < 5; j++) {
                child.addChild(i + "-" + j, "GrandSon-" + i + "-" + j);
            }

            root.addChild(child);
        }

        System.out.println(JsonUtils.toJson(root));
    }
}
