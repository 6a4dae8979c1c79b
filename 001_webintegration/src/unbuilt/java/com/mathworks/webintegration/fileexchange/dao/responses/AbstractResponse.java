/*
 * Base response holding a stack of messages. Callers push, peek and pop in last-in-first-out
 * order, and getMessages returns a copy ordered from the bottom of the stack to the top.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Logger;

public abstract class AbstractResponse {

    private static final Logger log = Logger.getLogger(AbstractResponse.class.getName());

    private Stack<Message> messages = new Stack<Message>();

    public Collection<Message> getMessages() {
        return new LinkedList<Message>(messages);
    }

    public void push(Message message) {
        messages.push(message);
    }

    /**
     * peek and pop throw EmptyStackException when no message is held, so check empty first.
     */
    public Message peek() {
        return messages.peek();
    }

    public void pop() {
        messages.pop();
    }

    public void clear() {
        messages.clear();
    }

    public boolean empty() {
        return messages.empty();
    }
}
