/*
 * Names the three actions a list item can emit.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener;

public enum ActionType {Edit, Delete, Toggle}
