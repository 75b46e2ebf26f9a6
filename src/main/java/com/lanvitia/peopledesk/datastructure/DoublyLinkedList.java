package com.lanvitia.peopledesk.datastructure;

import android.util.Log;

/**
 * Doubly linked list of int values (the start index of each page of questions), walked forwards
 * and backwards by the Next and Prev buttons.
 */
public class DoublyLinkedList {

    private Node head = null;
    private Node tail = null;
    private int size = 0;

    public void addNode(int data) {
        Node node = new Node(data);
        if (head == null) {
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
        }
        tail = node;
        size++;
    }

    public Node getHead() {
        return head;
    }

    public int size() {
        return size;
    }

    public void display() {
        StringBuilder builder = new StringBuilder();
        for (Node node = head; node != null; node = node.next) {
            builder.append(node.data).append(" ");
        }
        Log.d("DoublyLinkedList", builder.toString().trim());
    }

    public static class Node {
        private final int data;
        private Node previous;
        private Node next;

        public Node(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }

        public Node getPrevious() {
            return previous;
        }

        public Node getNext() {
            return next;
        }
    }
}
