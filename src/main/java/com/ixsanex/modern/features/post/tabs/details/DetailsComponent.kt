/*
 * Defines a member-less interface that DetailsScreen accepts as its component type.
 */
package com.ixsanex.modern.features.post.tabs.details

interface DetailsComponent {
}
