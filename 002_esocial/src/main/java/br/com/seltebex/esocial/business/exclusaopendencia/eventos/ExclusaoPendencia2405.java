package br.com.seltebex.esocial.business.exclusaopendencia.eventos;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.ExclusaoPendenciaUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficiarioBeneficioModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Excluir pendência para o evento 2405 alteração cadastro de beneficiários
 *
 */
public class ExclusaoPendencia2405 {

    /**
     * Deletes a pending 2405 beneficiary change inside the caller's open transaction. It follows
     * the 2306 flow but has no initial-registration check, so the returned messages are always
     * empty.
     */
    public EsMensagens excluirComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
        EsMensagens esMensagens = new EsMensagens();
        ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);

        // Buscar beneficiario marcado para exclusao
        BeneficiarioModel beneficiarioParaExclusao
                = conexao.buscar(BeneficiarioModel.class, pendencia.getIdRegistro()
        );

        // Buscar beneficiarios para verificar se tem apenas um ou mais de um
        List<BeneficiarioBeneficioModel> todosVinculos = persistence.buscarVinculosBeneficiarioBeneficio(
                beneficiarioParaExclusao.getPessoa().getCpf(),
                null,
                idCliente
        );

        // Recuperar vinculos que contem o beneficiario que será removido
        List<BeneficiarioBeneficioModel> vinculosQueContemBeneficiarioParaExclusao
                = recuperarVinculos(beneficiarioParaExclusao.getIdBeneficiario(), todosVinculos);

        List<LoteItemModel> listaLoteItens = persistence.buscarLoteItens(
                pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente
        );

        // When no link holds the beneficiary, neither branch runs and nothing is written.
        if (vinculosQueContemBeneficiarioParaExclusao.size() == 1) {
            exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(pendencia, listaLoteItens, todosVinculos, conexao);
        }

        if (vinculosQueContemBeneficiarioParaExclusao.size() > 1) {
            exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(pendencia, listaLoteItens, vinculosQueContemBeneficiarioParaExclusao, todosVinculos, conexao);
        }
        return esMensagens;
    }

    /**
     * Recuperar os vinculos que contenham o beneficiario que será removido
     *
     * @param idBeneficiario
     * @param vinculos
     * @return
     */
    private List<BeneficiarioBeneficioModel> recuperarVinculos(BigInteger idBeneficiario, List<BeneficiarioBeneficioModel> vinculos) {
        List<BeneficiarioBeneficioModel> vinculosQueContemBeneficiarioParaExclusao = new ArrayList<>();
        for (BeneficiarioBeneficioModel vinculo : vinculos) {
            // Links are matched by beneficiary id, so several benefit links can share one
            // beneficiary record.
            if (vinculo.getBeneficiario().getIdBeneficiario().equals(idBeneficiario)) {
                vinculosQueContemBeneficiarioParaExclusao.add(vinculo);
            }
        }
        return vinculosQueContemBeneficiarioParaExclusao;
    }

    /**
     * Caso apenas um vinculo seja recuperado e contem o beneficiario que será removido
     * verifica se o beneficiario é vigente,
     * se for vigente atualiza a data fim do beneficiario do vinculo anterior com /9999 e exclui o beneficiario e o vinculo do banco de dados.
     *
     * @param pendencia
     * @param listaLoteItens
     * @param todosVinculos
     * @param conexao
     */
    private void exclusaoQuandoTemSomenteUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<BeneficiarioBeneficioModel> todosVinculos, Conexao conexao) {
        // The pending record id is treated as a beneficiary id here.
        BeneficiarioBeneficioModel vinculoParaExclusao = recuperarVinculoParaExclusao(
                todosVinculos, pendencia.getIdRegistro()
        );

        BeneficiarioModel beneficiarioParaExclusao = vinculoParaExclusao.getBeneficiario();

        BeneficiarioBeneficioModel vinculoAnterior = recuperarVinculoAnteriorBeneficiario(vinculoParaExclusao, todosVinculos);

        RegistroExclusaoPendenciasModel historicoExclusaoPendencia
                = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(
                pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()
        );

        // A current beneficiary, one whose end date equals the maximum competence, passes its open
        // end date to the previous link's beneficiary.
        if (beneficiarioVigente(vinculoParaExclusao)) {
            vinculoAnterior.getBeneficiario().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getBeneficiario());
        }

        // The link refers to the beneficiary, so the link is removed first, then the beneficiary,
        // then the pending record.
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(beneficiarioParaExclusao);
        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        // remover lotes vazios
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Caso mais de um vinculo que contem o beneficiario marcado para exclusao seja recuperado,
     * apenas o vinculo referente ao cadastro que será removido será excluido, os demais registros de vinculo que contem
     * o beneficiario serão apontados para o beneficiario do vinculo anterior ao que será removido.
     *
     * @param pendencia
     * @param listaLoteItens
     * @param vinculosQueContemBeneficiarioParaExclusao
     * @param todosVinculos
     * @param conexao
     */
    private void exclusaoQuandoTemMaisDeUmVinculoComTransacaoAberta(PendenciaModel pendencia, List<LoteItemModel> listaLoteItens, List<BeneficiarioBeneficioModel> vinculosQueContemBeneficiarioParaExclusao, List<BeneficiarioBeneficioModel> todosVinculos, Conexao conexao) {
        BeneficiarioBeneficioModel vinculoParaExclusao = recuperarVinculoParaExclusao(
                todosVinculos, pendencia.getIdRegistro()
        );

        BeneficiarioBeneficioModel vinculoAnterior = recuperarVinculoAnteriorBeneficiario(vinculoParaExclusao, todosVinculos);

        RegistroExclusaoPendenciasModel historicoExclusaoPendencia
                = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(
                pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()
        );

        // Unlike the 2306 multi-link path, this path also reopens the previous beneficiary's end
        // date before repointing the links.
        if (beneficiarioVigente(vinculoParaExclusao)) {
            vinculoAnterior.getBeneficiario().setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
            conexao.atualizar(vinculoAnterior.getBeneficiario());
        }

        // The remaining links are repointed before the beneficiary is deleted, so none of them
        // still refers to the removed row.
        apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(vinculosQueContemBeneficiarioParaExclusao, vinculoParaExclusao, vinculoAnterior, conexao);

        excluirBeneficiario(conexao, vinculoParaExclusao);

        conexao.excluir(pendencia);
        ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
        // remover lotes vazios
        new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();

        conexao.inserir(historicoExclusaoPendencia);
    }

    /**
     * Apontar vinculos que segue o que será removido e os demais para o vinculo anterior ao que será removido
     *
     * @param vinculosQueContemBeneficiarioParaExclusao
     * @param vinculoParaExclusao
     * @param vinculoAnterior
     * @param conexao
     */
    private void apontarVinculosParaRegistroAnteriorAoQueSeraRemovido(List<BeneficiarioBeneficioModel> vinculosQueContemBeneficiarioParaExclusao, BeneficiarioBeneficioModel vinculoParaExclusao, BeneficiarioBeneficioModel vinculoAnterior, Conexao conexao) {
        for (BeneficiarioBeneficioModel vinculo : vinculosQueContemBeneficiarioParaExclusao) {
            // Links are compared by link id, because every link in this list shares the same
            // beneficiary.
            if (vinculo.getIdBeneficiarioBeneficio().equals(vinculoParaExclusao.getIdBeneficiarioBeneficio())) {
                continue;
            }

            vinculo.setBeneficiario(vinculoAnterior.getBeneficiario());
            conexao.atualizar(vinculo);
        }
    }

    /**
     * Deletes the link before the beneficiary it refers to.
     */
    private void excluirBeneficiario(Conexao conexao, BeneficiarioBeneficioModel vinculoParaExclusao) {
        BeneficiarioModel beneficiarioParaExclusao = vinculoParaExclusao.getBeneficiario();
        conexao.excluir(vinculoParaExclusao);
        conexao.excluir(beneficiarioParaExclusao);
    }

    /**
     * Verifica se a data fim do beneficiario do vinculo a ser removido é igual a max competencia(/9999),
     * se for igual a cadastro é vigente, retorando true, se não retorna false
     *
     * @param vinculoParaExclusao
     * @return
     */
    private boolean beneficiarioVigente(BeneficiarioBeneficioModel vinculoParaExclusao) {
        // Exact equality with the maximum competence is required. Any other end date counts as not
        // current.
        return vinculoParaExclusao.getBeneficiario().getDataFim().equals(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
    }

    /**
     * Recuperar vinculo que corresponde ao beneficiario a ser removido
     *
     * @param vinculos
     * @param idBeneficiario
     * @return
     */
    private BeneficiarioBeneficioModel recuperarVinculoParaExclusao(List<BeneficiarioBeneficioModel> vinculos, BigInteger idBeneficiario) {
        // Returns the first link whose beneficiary id equals the given id, or null when none does.
        for (BeneficiarioBeneficioModel vinculo : vinculos) {
            if (vinculo.getBeneficiario().getIdBeneficiario().equals(idBeneficiario)) {
                return vinculo;
            }
        }
        return null;
    }

    /**
     * Recuperar beneficiario anterior ao que será removido
     *
     * @param vinculoParaExclusao
     * @param vinculos
     * @return
     */
    private BeneficiarioBeneficioModel recuperarVinculoAnteriorBeneficiario(BeneficiarioBeneficioModel vinculoParaExclusao, List<BeneficiarioBeneficioModel> vinculos) {
        // Walks the links newest first and returns the first one created strictly earlier than the
        // link being removed, skipping that link itself. Returns null when none is earlier.
        // Example: links created at 2, 6 and 8; removing the one at 6 returns the one at 2.
        for (BeneficiarioBeneficioModel vinculo : Ordenador.ordenarDesc(vinculos, "dataCriacao")) {
            if (!vinculo.getDataCriacao().after(vinculoParaExclusao.getDataCriacao())
                    && !vinculo.getDataCriacao().equals(vinculoParaExclusao.getDataCriacao())
                    && !vinculo.getIdBeneficiarioBeneficio().equals(vinculoParaExclusao.getIdBeneficiarioBeneficio())) {
                return vinculo;
            }
        }
        return null;
    }
}
