// Stand-in for the kr.jadekim protobuf runtime's message marker: only what this library uses.
package kr.jadekim.protobuf.type

/** Marks a Kotlin class that binds a protobuf message. */
interface ProtobufMessage
