/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.torbedor.iReader.guide;

class PlaceholderGuideA {}
