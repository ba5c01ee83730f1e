/*
 * Maps BatchEntry to and from the Java protobuf class Proofs.BatchEntry, passing the wrapped proof
 * to ExistenceProofConverter or NonExistenceProofConverter according to the variant. The
 * BatchEntryConverter singleton is the instance BatchEntry.KotlinxSerializer uses on the protobuf
 * converter path.
 */
package cosmos.ics23.v1

import com.google.protobuf.Descriptors
import com.google.protobuf.Parser

import kr.jadekim.protobuf.converter.mapper.ProtobufTypeMapper

open class BatchEntryJvmConverter : ProtobufTypeMapper<BatchEntry, Proofs.BatchEntry> {
    
    /**
     * The descriptor and parser come straight from the Java message class, and default is its
     * empty instance.
     */
    val descriptor: Descriptors.Descriptor = Proofs.BatchEntry.getDescriptor()
    val parser: Parser<Proofs.BatchEntry> = Proofs.BatchEntry.parser()
    override val default: Proofs.BatchEntry = Proofs.BatchEntry.getDefaultInstance()
    
    override fun convert(obj: BatchEntry): Proofs.BatchEntry {
        return Proofs.BatchEntry.newBuilder()
            .apply {
                // Setting exist or nonexist on the builder selects that oneof case, so the built
                // message carries exactly one of the two.
                when (obj.proof) {
                    is BatchEntry.ProofOneOf.Exist -> exist = ExistenceProofConverter.convert(obj.proof.value)
                    is BatchEntry.ProofOneOf.Nonexist -> nonexist = NonExistenceProofConverter.convert(obj.proof.value)
                    else -> throw IllegalArgumentException()
                }
            }
            .build()
    }
    
    /**
     * getValue throws NoSuchElementException when the case number is missing from the map, which
     * includes a message with no proof set, whose case number is 0.
     */
    override fun convert(obj: Proofs.BatchEntry): BatchEntry {
        // Picks the variant by the oneof field number of the set case.
        return BatchEntry(
            proof = mapOf(
                Proofs.BatchEntry.EXIST_FIELD_NUMBER to { BatchEntry.ProofOneOf.Exist(ExistenceProofConverter.convert(obj.exist)) },
                Proofs.BatchEntry.NONEXIST_FIELD_NUMBER to { BatchEntry.ProofOneOf.Nonexist(NonExistenceProofConverter.convert(obj.nonexist)) },
            ).getValue(obj.proofCase.number)()
        )
    }

}

object BatchEntryConverter : BatchEntryJvmConverter()
