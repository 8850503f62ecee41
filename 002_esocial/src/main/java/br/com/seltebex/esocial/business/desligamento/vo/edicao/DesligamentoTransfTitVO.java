/*
 * Carries the substitute's CPF and a birth date for a title transfer, copied from either a
 * DesligamentoModel or a TransfTitDTO. Instances are compared by both values, so a model-built and
 * a DTO-built object holding the same data are equal.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.TransfTitDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Date;
import java.util.Objects;

public class DesligamentoTransfTitVO {

	private String cpfSubstitudo;
	private Date dtNascto;
		
		/**
		 * With a null model both fields stay null. When the model's date is null, the field keeps
		 * its default null, so the result is the same as copying the date directly.
		 */
		public DesligamentoTransfTitVO(DesligamentoModel model) {
			if (model != null) {
				cpfSubstitudo = model.getCpfSubstitudoTransfTit();
				if (model.getDtNasctoTransfTit() != null) {
					this.dtNascto = model.getDtNasctoTransfTit();										
				}				
			}
		}

		public DesligamentoTransfTitVO(TransfTitDTO dto) {
			if (dto != null) {
				this.cpfSubstitudo = dto.getCpfSubstitudo();
				if (dto.getDtNascto() != null) {
					this.dtNascto = dto.getDtNascto();										
				}
			}
		}
		
		/**
		 * Uses the same two fields as equals, so equal objects hash alike. Because Date is
		 * mutable, changing the stored date after the object is placed in a hash-based collection
		 * changes this hash.
		 */
		@Override
		public int hashCode() {
			return Objects.hash(cpfSubstitudo, dtNascto);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			DesligamentoTransfTitVO other = (DesligamentoTransfTitVO) obj;
			return Objects.equals(cpfSubstitudo, other.cpfSubstitudo) && Objects.equals(dtNascto, other.dtNascto);
		}

		public String getCpfSubstitudo() {
			return cpfSubstitudo;
		}

		public Date getDtNascto() {
			return dtNascto;
		}

		public void setCpfSubstitudo(final String cpfSubstitudo) {
			this.cpfSubstitudo = cpfSubstitudo;
		}

		public void setDtNascto(final Date dtNascto) {
			this.dtNascto = dtNascto;
		}

		public DesligamentoTransfTitVO() {
		}
		
}
