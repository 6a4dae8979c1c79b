package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ClearTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.SearchTextFieldTextChanged;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryRemoved;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The panel which displays the currently selected tags to the user. It subscribes to tag specific events.
 */
public class BreadCrumbPanel extends MJPanel {

    /**
     * Subscribes in the constructor, so the panel starts receiving tag events as soon as it
     * exists.
     */
    public BreadCrumbPanel() {
        super(new FlowLayout());
        setName("FXIM-BreadCrumb_Panel");
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubsription(this, TagCloudEntryClicked.class);
        MessageBroker.addSubsription(this, TagCloudEntryRemoved.class);
        MessageBroker.addSubsription(this, ClearTags.class);
        MessageBroker.addSubsription(this, SearchTextFieldTextChanged.class);
    }

    /**
     * Matching is case-insensitive against component names, which TagButton sets to the tag text.
     */
    private boolean containsTag(String tag) {
        for (Component component : getComponents()) {
            if (component.getName().equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    private void addTag(String tag) {
        this.add(new TagButton(tag));
        revalidate();
        repaint();
    }

    /**
     * Removes every component whose name matches, so case-only duplicates are all cleared.
     */
    private void removeTag(String tag) {
        for (Component component : getComponents()) {
            if (component.getName().equalsIgnoreCase(tag)) {
                this.remove(component);
            }
        }
        revalidate();
        repaint();
    }

    /**
     * Adds or removes tags based on the text in the search field
     * @param message - A message containing the changed search text
     */
    public void receive(SearchTextFieldTextChanged message) {
        String text = message.getNewText();
        // Only quoted tags of word characters and whitespace are picked up, e.g. tag:"image
        // processing"; group 1 keeps the quotes so names match clicked tags.
        Pattern pattern = Pattern.compile("tag:(\"[\\w\\s]*\")");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            try {
                String capture = matcher.group(1);
                if (!containsTag(capture)) {
                    addTag(capture);
                }
            } catch (IllegalStateException ise) {

            } catch (IndexOutOfBoundsException iob) {

            }
        }
        // Second pass drops any button whose tag no longer appears after "tag:" in the text. The
        // name is quoted, so tag characters are matched literally.
        for (Component component : this.getComponents()) {
            String name = component.getName();
            Pattern tagPattern = Pattern.compile("tag:" + Pattern.quote(name));
            Matcher tagMatcher = tagPattern.matcher(text);
            if (!tagMatcher.find()) {
                this.remove(component);
                revalidate();
                repaint();
            }
        }
    }

    /**
     * Adds a tag corresponding the the selected tag to the breadcrumb panel
     * @param message - which tag was selected
     */
    public void receive(TagCloudEntryClicked message) {
        // Duplicates are ignored, so clicking the same tag twice shows one button.
        String tag = message.getEntry();
        if (!containsTag(tag)) {
            addTag(tag);
        }
    }

    /**
     * Removes the corresponding tag button on close
     * @param message - The tag to remove
     */
    public void receive(TagCloudEntryRemoved message) {
        final String componentName = message.getEntry();
        removeTag(componentName);
    }

    /**
     * Removes all tags
     * @param message - The clear request
     */
    public void receive(ClearTags message) {
        this.removeAll();
        revalidate();
        repaint();
    }
}
