package com.mitanix.feature_dashboard.data.repository

/**
 * A repository the app's DI holds as a single but nothing reads yet; it keeps no data.
 */
class FakeRepository
