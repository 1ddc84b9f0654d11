/*
 * Groups title, description, button and size-and-style settings in package-private fields.
 */
package com.qualtrics.digital;

class Options {
 TitleTextOptions a;
 DescriptionTextOptions b;
 Buttons c;
 SizeAndStyle d;
}
