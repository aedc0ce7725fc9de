package app.base

/**
 * Marks a fragment shown inside another screen (a page or a panel of it). When such a child
 * resumes, the parent BaseFragment leaves the activity title alone instead of restoring its own.
 */
interface InnerScreen
