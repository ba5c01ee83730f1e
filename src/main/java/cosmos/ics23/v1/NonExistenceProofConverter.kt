/*
 * Converts NonExistenceProof to and from Proofs.NonExistenceProof, copying the key bytes each way
 * so neither side shares an array.
 */
package cosmos.ics23.v1

import com.google.protobuf.ByteString

import kr.jadekim.protobuf.converter.mapper.ProtobufTypeMapper

object NonExistenceProofConverter : ProtobufTypeMapper<NonExistenceProof, Proofs.NonExistenceProof> {

    override val default: Proofs.NonExistenceProof = Proofs.NonExistenceProof.getDefaultInstance()

    override fun convert(obj: NonExistenceProof): Proofs.NonExistenceProof {
        return Proofs.NonExistenceProof.newBuilder()
            .setKey(ByteString.copyFrom(obj.key))
            .build()
    }

    override fun convert(obj: Proofs.NonExistenceProof): NonExistenceProof {
        // An unset key reads as empty bytes, so the default message gives NonExistenceProof().
        return NonExistenceProof(key = obj.key.toByteArray())
    }

}
