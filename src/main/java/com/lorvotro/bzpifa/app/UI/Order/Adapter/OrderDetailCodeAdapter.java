package com.lorvotro.bzpifa.app.UI.Order.Adapter;

/**
 * Named only as the type of the product adapters' unused code-list field; nothing builds it.
 */
public class OrderDetailCodeAdapter {
}
