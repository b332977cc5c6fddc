package app.repository.coroutines

/**
 * Whatever a call answers: a model where the API declares one, else the parsed JSON (maps, lists,
 * numbers and strings), so one wrapper can feed LiveData of different types.
 */
typealias CommonDataResponse = Any
